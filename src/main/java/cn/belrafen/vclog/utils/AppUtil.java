/*
 * Reads the app's own versionName from the package manager, turning both a null name and a failed
 * lookup into an empty string, so callers never get null.
 */
package cn.belrafen.vclog.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 应用的 versionName，取不到时为空字符串
     */
    public static String getVersion(Context context) {
        try {
            // Flags 0 asks for the basic package record only, which already carries versionName.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
