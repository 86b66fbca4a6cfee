// Stand-in for Cling's org.fourthline.cling.controlpoint.ActionCallback (simplified): one action
// sent to a service of a device, answered by success with the output arguments or by failure.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Device;

import java.util.Map;

public abstract class ActionCallback {

    private final String actionName;

    protected ActionCallback(Device device, String serviceType, String actionName, Map<String, Object> input) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }

    public abstract void success(Map<String, Object> output);

    public abstract void failure(String defaultMsg);
}
