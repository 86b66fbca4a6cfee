/*
 * Runnable that asks the live activity's devices dialog to drop a DLNA device when it runs. It
 * needs the same ClingDevice cast as the add task, and it is skipped when the dialog is null.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.library.upnpdlna.entity.ClingDevice;
import com.library.upnpdlna.entity.IDevice;

class DlnaDeviceRemoveTask implements Runnable {
    final DeviceListListener outer;
    final IDevice device;

    DlnaDeviceRemoveTask(DeviceListListener listener, IDevice device) {
        this.outer = listener;
        this.device = device;
    }

    @Override
    public void run() {
        if (this.outer.activity.devicesDialog != null) {
            this.outer.activity.devicesDialog.removeDLNADeviceData((ClingDevice) this.device);
        }
    }
}
