/*
 * Registry listener that wraps each added device in a new ClingDevice, stores it in the shared
 * ClingDeviceList and passes it to an optional DeviceListChangedListener. On removal it looks the
 * wrapper up by its Cling device, drops it from the list and reports it.
 */
package com.library.upnpdlna.listener;

import com.library.upnpdlna.entity.ClingDevice;
import com.library.upnpdlna.entity.ClingDeviceList;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * Keeps ClingDeviceList in step with the devices of the registry and tells the page about each
 * change.
 */
public class BrowseRegistryListener extends DefaultRegistryListener {

    /**
     * Null until set; events before that still update the list but reach no page.
     */
    private DeviceListChangedListener onDeviceListChangedListener;

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        this.onDeviceListChangedListener = listener;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        ClingDevice clingDevice = new ClingDevice(device);
        ClingDeviceList.getInstance().addDevice(clingDevice);
        if (onDeviceListChangedListener != null) {
            onDeviceListChangedListener.onDeviceAdded(clingDevice);
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        ClingDevice clingDevice = ClingDeviceList.getInstance().getClingDevice(device);
        if (clingDevice == null) {
            // A device that was never added, or was already removed, is ignored and no removal
            // event is sent.
            return;
        }
        ClingDeviceList.getInstance().removeDevice(clingDevice);
        if (onDeviceListChangedListener != null) {
            // The page gets the same wrapper object that onDeviceAdded delivered, so it can match
            // it by identity.
            onDeviceListChangedListener.onDeviceRemoved(clingDevice);
        }
    }
}
