/*
 * Keeps a server-corrected clock. verifyServerTime stores the difference between server and device
 * time, and getServerTime adds it to the device time.
 */
package com.belrafen.base.library.util

import android.text.TextUtils

object ServerDateUtils {
    private var serverTimeOffset: Long = 0

    fun getServerTime(): Long {
        return System.currentTimeMillis() + serverTimeOffset
    }

    fun verifyServerTime(serverTimestamp: String) {
        if (TextUtils.isEmpty(serverTimestamp)) {
            return
        }
        try {
            // Example: server 1500, device 1000, so the offset is 500.
            serverTimeOffset = serverTimestamp.toLong() - System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
