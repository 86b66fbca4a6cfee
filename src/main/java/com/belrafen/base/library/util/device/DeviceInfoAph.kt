/*
 * Supplies the device model and a label of the model plus Android version, read straight from
 * android.os.Build; DeviceInfoGetter picks it for every platform code except 4.
 */
package com.belrafen.base.library.util.device

import android.os.Build

class DeviceInfoAph : IDeviceGetter {

    /**
     * 设备型号，为空时返回空字符串
     * @return String
     */
    override fun getDevicesType(): String {
        return if (Build.MODEL != null) Build.MODEL else ""
    }

    /**
     * 格式EML-AL00[Android_8.1.0]
     * @param devicesModel String
     * @param info String
     * @return String
     */
    override fun getDevicesInfoStr(devicesModel: String, info: String): String {
        // Both arguments are ignored, so the label comes from Build fields alone.
        return buildDeviceInfo()
    }

    /**
     * EML-AL00[Android_8.1.0]
     * @return String
     */
    private fun buildDeviceInfo(): String {
        val devicesModel = Build.MODEL

        var version = Build.VERSION.RELEASE
        // The prefix is added only when it is missing, so model "X1" with release "10" gives
        // "X1[Android_10]".
        if (!version.contains("Android_")) {
            version = "Android_$version"
        }

        return "$devicesModel[$version]"
    }
}
