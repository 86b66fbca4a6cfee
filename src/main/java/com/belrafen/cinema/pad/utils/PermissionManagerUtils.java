/*
 * Checks whether runtime permissions are granted and opens the app's system settings page. Every
 * check goes through granted, which compares ContextCompat.checkSelfPermission with
 * PERMISSION_GRANTED. The grouped checks combine several permissions with && or ||.
 */
package com.belrafen.cinema.pad.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * 系统权限的开启状态与应用权限设置页
 */
public class PermissionManagerUtils {

    /**
     * 打开本应用的系统设置页（权限管理）
     */
    public static void jumpPermissionManagerPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isOpenCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean isOpenAlbumPermission(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean isOpenCalendarPermission(Context context) {
        // Calendar counts as open only when both the read and the write permission are granted.
        return granted(context, Manifest.permission.READ_CALENDAR) && granted(context, Manifest.permission.WRITE_CALENDAR);
    }

    public static boolean isOpenCallPhonePermission(Context context) {
        return granted(context, Manifest.permission.CALL_PHONE);
    }

    public static boolean isOpenStoragePermission(Context context) {
        // Storage also needs both read and write, while the album check above uses the read
        // permission alone.
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE) && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isOpenLocationPermission(Context context) {
        // Either fine or coarse location is enough, so a grant of coarse location alone returns
        // true.
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION) || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean isOpenContanctsPermission(Context context) {
        return granted(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean isOpenMicrophonePermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    private static boolean granted(Context context, String permission) {
        // This only reports the current grant state; it never asks the user.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
