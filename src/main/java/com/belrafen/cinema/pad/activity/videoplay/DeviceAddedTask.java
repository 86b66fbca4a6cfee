/*
 * Runnable run on the UI thread that adds a newly found DLNA device to the activity's devices
 * dialog, or does nothing when no dialog exists.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.library.upnpdlna.entity.ClingDevice;
import com.library.upnpdlna.entity.IDevice;

class DeviceAddedTask implements Runnable {
    final NewPlayerDeviceListListener listener;
    final IDevice device;

    DeviceAddedTask(NewPlayerDeviceListListener deviceListListener, IDevice iDevice) {
        this.listener = deviceListListener;
        this.device = iDevice;
    }

    @Override
    public void run() {
        if (this.listener.activity.devicesDialog != null) {
            // The cast requires every reported device to be a ClingDevice; any other IDevice
            // throws ClassCastException here.
            this.listener.activity.devicesDialog.setDLNADeviceData((ClingDevice) this.device);
        }
    }
}
