package com.library.upnpdlna.entity;

import org.fourthline.cling.model.meta.Device;

/**
 * A UPnP media renderer found on the network.
 */
public class ClingDevice implements IDevice<Device> {

    private final Device device;

    public ClingDevice(Device device) {
        this.device = device;
    }

    @Override
    public Device getDevice() {
        return device;
    }
}
