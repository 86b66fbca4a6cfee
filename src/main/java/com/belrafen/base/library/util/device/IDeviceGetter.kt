package com.belrafen.base.library.util.device

/**
 * DeviceInfoGetter picks the implementation by platform code and caches what it returns.
 */
interface IDeviceGetter {


    /**
     * 设备类型
     * @return String
     */
    fun getDevicesType(): String

    /**
     * 设备信息
     * @param devicesModel String
     * @param info String
     * @return String
     */
    fun getDevicesInfoStr(devicesModel: String, info: String): String
}
