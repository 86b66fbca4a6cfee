/*
 * Reads this app's own package info through NetLibrary's application context on every call, and
 * any exception is swallowed into the fallback value.
 */
package com.belrafen.base.library.util

import com.belrafen.base.library.NetLibrary

/**
 * 应用版本信息，取不到时 versionName 为空字符串、versionCode 为 0
 */
object AppUtil {

    fun getVersion(): String {
        return try {
            val context = NetLibrary.applicationContext
            // A null versionName also becomes an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @Suppress("DEPRECATION")
    fun getAppVersionCode(): Int {
        return try {
            val context = NetLibrary.applicationContext
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            0
        }
    }
}
