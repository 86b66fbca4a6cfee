// Stand-in for Cling's org.fourthline.cling.registry.Registry (an interface in Cling, a plain class
// here): keeps the devices found on the network and tells its listeners about them. On the
// stand-in network no device ever answers a search, so it stays empty.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {

    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Device> devices = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAllRemoteDevices() {
        for (Device device : devices) {
            devices.remove(device);
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceRemoved(this, device);
            }
        }
    }

    public void shutdown() {
        removeAllRemoteDevices();
        listeners.clear();
    }
}
