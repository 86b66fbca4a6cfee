/*
 * Static helpers that read facts from the PackageManager, ActivityManager and clipboard. Both
 * version getters use getPackageInfo, which turns a null context or an unknown package into null,
 * so they fall back to "" and 0 instead of throwing. getChannelNo returns "" and getCurProcessName
 * returns null on failure, and isAppInstalled treats NameNotFoundException as not installed. Only
 * getPackageInfo and getChannelNo check the context for null.
 */
package com.belrafen.vcinemalibrary.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

/**
 * Facts about the app and its package.
 */
public class AppUtil {

    /**
     * versionName of the app, "" when it cannot be read.
     */
    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName itself is null when the manifest sets none, hence the second check.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode of the app, 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Flags 0 ask for the base package data only, which already holds both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills the &lt;width&gt; and &lt;height&gt; placeholders of an image URL template, e.g.
     * ".../<width>_<height>.jpg" with 90, 90 gives ".../90_90.jpg".
     */
    public static String getHandleWHUrl(String url, int width, int height) {
        // Null or "" is returned as given, so a caller can get null back.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Every occurrence of each placeholder is replaced; a URL without placeholders comes back
        // unchanged.
        return url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
    }

    /**
     * Distribution channel from the BELRAFEN_CHANNEL meta-data, "" without it.
     */
    public static String getChannelNo(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // Without GET_META_DATA the returned metaData would be null.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                // Read with get and toString because a numeric manifest value arrives as a number
                // rather than a String.
                Object channel = appInfo.metaData.get("BELRAFEN_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Name of the process this code runs in, null when it is not listed.
     */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null when no process is reported; null is then returned, the same as
        // when no entry matches.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // The first entry whose pid equals this process's pid gives the name.
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    public static void copyTextToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Replaces whatever primary clip was there; "text" is only the clip's label.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters. On Android 11 and later, a package this app
            // cannot see also throws here and so reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the Weibo client is installed.
     */
    public static boolean isInstallWB(Context context) {
        return isAppInstalled(context, "com.sina.weibo");
    }

    public static boolean isLowRamDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager counts as not low-RAM.
        return manager != null && manager.isLowRamDevice();
    }
}
