/*
 * Receives DLNA device add and remove events on whatever thread delivers them. It wraps each
 * device in a task that runs through PlayActivity.runOnUiThread, so device-list changes happen on
 * the UI thread.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.library.upnpdlna.entity.IDevice;
import com.library.upnpdlna.listener.DeviceListChangedListener;

class DeviceListListener implements DeviceListChangedListener {
    final PlayActivity activity;

    DeviceListListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onDeviceAdded(IDevice device) {
        activity.runOnUiThread(new DlnaDeviceAddTask(this, device));
    }

    @Override
    public void onDeviceRemoved(IDevice device) {
        activity.runOnUiThread(new DlnaDeviceRemoveTask(this, device));

    }
}
