// Stand-in for Cling's org.fourthline.cling.controlpoint.SubscriptionCallback (simplified): a
// subscription to the state events of a service of a device.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Device;

import java.util.Map;

public abstract class SubscriptionCallback {

    private final String serviceType;

    protected SubscriptionCallback(Device device, String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public abstract void eventReceived(Map<String, Object> values);

    public abstract void failed(String defaultMsg);
}
