// Stand-in for Cling's org.fourthline.cling.registry.RegistryListener: told when a device
// leaves the registry (on the stand-in network none ever appears).
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

public interface RegistryListener {

    void remoteDeviceRemoved(Registry registry, Device device);
}
