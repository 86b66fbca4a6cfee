package com.belrafen.cinema.pad.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.belrafen.cinema.pad.application.PumpkinApplication;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 请求里携带的设备信息：androidId、IMEI、OAID（及其获取错误码）、设备型号、MAC地址，取不到时为空串
 */
public class HttpHeadersSaver {

    /**
     * OAID，由 OAID SDK 回调设置
     */
    public static String OAID = "";

    /**
     * OAID SDK 初始化返回的错误码，0 表示没有错误
     */
    public static int ERROR_CODE_OAID = 0;

    public static String oaId() {
        return OAID == null ? "" : OAID;
    }

    public static String errorMessage() {
        return ERROR_CODE_OAID == 0 ? "" : String.valueOf(ERROR_CODE_OAID);
    }

    public static String getAndroidId() {
        Context context = PumpkinApplication.getInstance();
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        Context context = PumpkinApplication.getInstance();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceType() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * WLAN 网卡的 MAC 地址，形如 aa:bb:cc:dd:ee:ff
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
