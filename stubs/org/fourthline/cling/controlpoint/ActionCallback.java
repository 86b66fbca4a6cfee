// Stand-in for Cling's org.fourthline.cling.controlpoint.ActionCallback (simplified): one action
// sent to a service of a device, answered by success with the output arguments or by failure.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Device;

import java.util.Map;

public abstract class ActionCallback {

    private final Device device;
    private final String serviceType;
    private final String actionName;
    private final Map<String, Object> input;

    protected ActionCallback(Device device, String serviceType, String actionName, Map<String, Object> input) {
        this.device = device;
        this.serviceType = serviceType;
        this.actionName = actionName;
        this.input = input;
    }

    public Device getDevice() {
        return device;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getActionName() {
        return actionName;
    }

    public Map<String, Object> getInput() {
        return input;
    }

    public abstract void success(Map<String, Object> output);

    public abstract void failure(String defaultMsg);
}
