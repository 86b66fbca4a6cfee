/*
 * Two callbacks, one for each added and one for each removed device, each given its wrapper.
 */
package com.library.upnpdlna.listener;

import com.library.upnpdlna.entity.IDevice;

/**
 * 设备列表变化
 */
public interface DeviceListChangedListener {
    void onDeviceAdded(IDevice device);

    void onDeviceRemoved(IDevice device);
}
