// Stand-in for Cling's org.fourthline.cling.model.meta.Device (a UPnP device found on the
// network): only its details are read. The stand-in network never reports a device.
package org.fourthline.cling.model.meta;

public class Device {

    private final DeviceDetails details;

    public Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
