// Stand-in for Cling's org.fourthline.cling.registry.DefaultRegistryListener: routes device
// removals to deviceRemoved; deviceAdded is there for subclasses, as no device is ever added.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

public class DefaultRegistryListener implements RegistryListener {

    @Override
    public void remoteDeviceRemoved(Registry registry, Device device) {
        deviceRemoved(registry, device);
    }

    public void deviceAdded(Registry registry, Device device) {
    }

    public void deviceRemoved(Registry registry, Device device) {
    }
}
