/*
 * Lazily picks one device getter from the platform code and caches the getter and both strings it
 * produces in object-level fields. Build and the platform code are therefore read only on the
 * first call of each method, and later calls return the stored values.
 */
package com.belrafen.base.library.util.device

import android.os.Build

import com.belrafen.base.library.NetLibrary

object DeviceInfoGetter {

    private var deviceGetter: IDeviceGetter? = null

    private var deviceInfo: String? = null

    private var deviceType: String? = null

    fun getDeviceInfo(): String {
        if (deviceInfo == null) {
            val deviceGetter: IDeviceGetter? = resolveGetter()
            // A null Build field is passed on as an empty string.
            deviceInfo =
                deviceGetter?.getDevicesInfoStr(Build.MODEL ?: "", Build.VERSION.RELEASE ?: "")
        }
        return deviceInfo!!
    }

    fun getDeviceType(): String {
        if (deviceType == null) {
            val deviceGetter: IDeviceGetter? = resolveGetter()
            deviceType = deviceGetter?.getDevicesType()
        }
        return deviceType!!
    }

    private fun resolveGetter(): IDeviceGetter {
        if (deviceGetter == null) {
            val deviceCodeFromNetLibrary = NetLibrary.platform()
            // Code 4 selects the TV getter, and 1 or any other value falls back to the Aph getter.
            when (deviceCodeFromNetLibrary) {
                1 -> deviceGetter = DeviceInfoAph()
                4 -> deviceGetter = DeviceInfoTv()
                else -> deviceGetter = DeviceInfoAph()
            }
        }
        return deviceGetter!!

    }

}
