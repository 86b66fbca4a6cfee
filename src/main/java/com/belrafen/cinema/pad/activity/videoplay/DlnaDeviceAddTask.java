/*
 * Runnable that passes a DLNA device to the live activity's devices dialog when it runs. The
 * IDevice must be a ClingDevice or the cast throws ClassCastException, and nothing happens if the
 * dialog is null at run time.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.library.upnpdlna.entity.ClingDevice;
import com.library.upnpdlna.entity.IDevice;

class DlnaDeviceAddTask implements Runnable {
    final DeviceListListener outer;
    final IDevice device;

    DlnaDeviceAddTask(DeviceListListener listener, IDevice device) {
        this.outer = listener;
        this.device = device;
    }

    @Override
    public void run() {
        if (this.outer.activity.devicesDialog != null) {
            this.outer.activity.devicesDialog.setDLNADeviceData((ClingDevice) this.device);
        }
    }
}
