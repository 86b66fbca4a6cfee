// Stand-in for Cling's org.fourthline.cling.controlpoint.ControlPoint: searches the network and
// sends actions and subscriptions to devices. The stand-in network has no UPnP device: a search
// finds nothing, and every action or subscription fails because no device answers.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;

public class ControlPoint {

    public ControlPoint(Registry registry) {
    }

    /**
     * Sends a search for all devices; nothing answers on this network, so the registry is
     * unchanged.
     */
    public void search() {
    }

    public void execute(ActionCallback callback) {
        callback.failure("No response from device for action " + callback.getActionName());
    }

    public void execute(SubscriptionCallback callback) {
        callback.failed("No response from device for subscription to " + callback.getServiceType());
    }
}
