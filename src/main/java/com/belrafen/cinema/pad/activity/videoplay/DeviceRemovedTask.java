/*
 * Runnable run on the UI thread that removes a vanished DLNA device from the activity's devices
 * dialog, or does nothing when no dialog exists.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.library.upnpdlna.entity.ClingDevice;
import com.library.upnpdlna.entity.IDevice;

class DeviceRemovedTask implements Runnable {
    final NewPlayerDeviceListListener listener;
    final IDevice device;

    DeviceRemovedTask(NewPlayerDeviceListListener deviceListListener, IDevice iDevice) {
        this.listener = deviceListListener;
        this.device = iDevice;
    }

    @Override
    public void run() {
        if (this.listener.activity.devicesDialog != null) {
            // The cast requires every reported device to be a ClingDevice; any other IDevice
            // throws ClassCastException here.
            this.listener.activity.devicesDialog.removeDLNADeviceData((ClingDevice) this.device);
        }
    }
}
