/*
 * Static helpers for the app's own label, package name and signing certificate, an MD5 of a
 * string, and playback time text. The label, signature and MD5 helpers catch any Exception and
 * return "" instead, so callers get an empty string rather than an error.
 */
package com.belrafen.cinema.pad.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * 应用信息工具：应用名、包名、签名证书指纹、MD5、播放时间格式
 */
public class AppUtils {

    /**
     * 应用名称（应用标签）
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 字符串的MD5，32位小写十六进制
     */
    public static String md5ForString(String value) {
        // null is hashed as if it were empty input instead of throwing.
        if (value == null) {
            value = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps each byte in 0–255, so it prints as exactly two digits:
                // byte -1 becomes "ff", not "ffffffff".
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 签名证书的MD5指纹，形如 "2D:19:...:C4"（大写，冒号分隔），取不到签名时为空串
     */
    public static String getAppSignatureMD5(String packageName, Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is hashed.
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Colons go only between bytes, so a 16-byte MD5 gives 16 pairs and 15 colons.
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format(Locale.US, "%02X", bytes[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 毫秒转为播放时间，如 01:02:03 或 02:03
     */
    public static String stringForTime(long timeMs) {
        // Negative times display as 00:00.
        if (timeMs < 0) {
            timeMs = 0;
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped at 24. For example, 59999 ms gives 59 s and "00:59", while
        // 90000000 ms gives 25 h and "25:00:00".
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
