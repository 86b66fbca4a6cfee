/*
 * Receives DLNA device list changes for PlayActivityNewPlayer and passes each one to the UI thread
 * as a DeviceAddedTask or DeviceRemovedTask, so the devices dialog is only updated on that thread.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.library.upnpdlna.entity.IDevice;
import com.library.upnpdlna.listener.DeviceListChangedListener;

class NewPlayerDeviceListListener implements DeviceListChangedListener {
    final PlayActivityNewPlayer activity;

    NewPlayerDeviceListListener(PlayActivityNewPlayer playActivityNewPlayer) {
        this.activity = playActivityNewPlayer;
    }

    @Override
    public void onDeviceAdded(IDevice iDevice) {
        this.activity.runOnUiThread(new DeviceAddedTask(this, iDevice));
    }

    @Override
    public void onDeviceRemoved(IDevice iDevice) {
        this.activity.runOnUiThread(new DeviceRemovedTask(this, iDevice));
    }
}
