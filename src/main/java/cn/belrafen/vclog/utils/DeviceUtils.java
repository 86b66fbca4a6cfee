/*
 * Gathers device facts for the log: model and OS release come straight from Build, while the
 * telephony lookups fall back to an empty string when the service or the value is missing.
 */
package cn.belrafen.vclog.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Empty when there is no telephony service or the permission to read the id is missing.
     */
    public static String getIMEI(Context context) {
        try {
            // The catch also covers the SecurityException getDeviceId throws, so every failure
            // ends in the empty string.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOperatorName(Context context) {
        // Unlike getIMEI this has no catch, so an exception from the telephony service reaches the
        // caller.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || manager.getNetworkOperatorName() == null) {
            return "";
        }
        return manager.getNetworkOperatorName();
    }
}
