/*
 * Stores a device id through SPUtils under the key "device_id"; a null or empty id returns early
 * and nothing is written.
 */
package com.belrafen.cinema.pad.utils;

import android.text.TextUtils;

import com.belrafen.vcinemalibrary.utils.SPUtils;

public class ClientIdUtil {
    /**
     * 保存到内部存储
     */
    public static void saveDeviceIdToInternalMemory(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        SPUtils.getInstance().saveString("device_id", deviceId);
    }

}
