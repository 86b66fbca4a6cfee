/*
 * Builds URL-encoded device strings for the TV platform. The info label has the form
 * model[TV_info], and each part is cleaned first and replaced by "unknown" when nothing is left.
 * Cleaning rejects a whole string that holds any character outside printable ASCII (tab allowed),
 * then strips plain spaces and the listed ideograph range.
 */
package com.belrafen.base.library.util.device

import android.os.Build
import android.text.TextUtils

import java.net.URLEncoder
import java.util.regex.Pattern

class DeviceInfoTv : IDeviceGetter {
    /**
     * 格式 型号[TV_信息]，URL编码
     * 中文去除
     * @param devicesModel String
     * @param info String
     * @return String
     */
    override fun getDevicesInfoStr(devicesModel: String, info: String): String {
        var mDeviceModel = devicesModel
        mDeviceModel = sanitize(mDeviceModel)
        // 如果为空，则致为unknown
        if (TextUtils.isEmpty(mDeviceModel)) {
            mDeviceModel = "unknown"
        }
        var logViewTag = info
        logViewTag = sanitize(logViewTag)

        if (TextUtils.isEmpty(logViewTag)) logViewTag = "unknown"
        // Example: model "AB 12" and info "9" become "AB12[TV_9]", which is encoded as
        // "AB12%5BTV_9%5D". A model with any non-ASCII character becomes "unknown" instead.
        val uaStr = "$mDeviceModel[TV_$logViewTag]"
        return URLEncoder.encode(uaStr, "UTF-8")
    }

    /**
     * URL编码后的设备型号
     * @return String
     */
    override fun getDevicesType(): String {
        // Spaces are encoded as '+', so "AB 12" is returned as "AB+12".
        return URLEncoder.encode(Build.MODEL, "UTF-8")
    }

    private fun sanitize(deviceStr: String): String {
        val mDeviceModel:String
        // One non-printable character empties the whole string rather than being dropped on its
        // own.
        if (!isPrintableAscii(deviceStr)) return ""
        if (TextUtils.isEmpty(deviceStr)) return ""
        // 去掉空格
        mDeviceModel = removeSpaces(deviceStr)
        // 去掉中文
        val pattern = Pattern.compile("[\u4e00-\u9fa5]")
        val matcher = pattern.matcher(mDeviceModel)
        return matcher.replaceAll("")
    }

    /**
     * Accepts only codes 32 to 126 plus tab, and an empty string counts as not printable.
     */
    private fun isPrintableAscii(input: String): Boolean {
        try {
            if (TextUtils.isEmpty(input)) return false
            val length = input.length
            for (i in 0 until length) {
                val c = input[i].toInt()
                // Characters < 32 are ISO control codes and should not be used
                if (c < 32 && c != 9) { // except for Horizontal tab
                    return false
                }
                // Unprintable delete char
                if (c >= 127) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun removeSpaces(deviceStr: String): String {
        return if (!TextUtils.isEmpty(deviceStr)) {
            // Only the space character is removed, so tabs stay in the result.
            deviceStr.replace(" ".toRegex(), "")
        } else {
            ""
        }
    }
}
