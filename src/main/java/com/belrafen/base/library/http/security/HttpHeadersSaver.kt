/*
 * Supplies device identifiers on demand. The Android id and IMEI are read from the system on every
 * call, while the OAID is kept in a volatile field that the SDK listener fills in some time after
 * initOaid.
 */
package com.belrafen.base.library.http.security

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

import com.belrafen.base.library.NetLibrary
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener

/**
 * 请求头里的设备标识：androidId、imei、oaid，取不到时为空字符串
 */
object HttpHeadersSaver {

    /**
     * Empty until the listener delivers a value, and it stays empty if the supplier or its OAID is
     * null.
     */
    @Volatile
    private var oaid = ""

    /**
     * Asks the MSA SDK for the OAID; it arrives later through the listener.
     */
    fun initOaid(context: Context) {
        try {
            MdidSdkHelper.InitSdk(context, true, IIdentifierListener { _, supplier ->
                supplier?.getOAID()?.let { oaid = it }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun oaId(): String {
        return oaid
    }

    fun getAndroidId(): String {
        // A null ANDROID_ID becomes an empty string.
        return Settings.Secure.getString(NetLibrary.applicationContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    fun getIMEI(): String {
        // Any exception, such as a missing permission, yields an empty string.
        return try {
            val manager = NetLibrary.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            manager?.deviceId ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
