/*
 * Reports MIUI when the system property ro.miui.ui.version.name is non-empty and OTHER for any
 * other device. It reads the property through reflection on android.os.SystemProperties.
 */
package com.common.view.library.precyclerview.util;

import java.lang.reflect.Method;

/**
 * Tells which vendor system the device runs, from its system properties.
 */
public class VDUtility {

    public enum eAndroidOS {
        MIUI, OTHER
    }

    public static eAndroidOS getOS() {
        String miuiVersion = getSystemProperty("ro.miui.ui.version.name");
        if (miuiVersion != null && miuiVersion.length() > 0) {
            return eAndroidOS.MIUI;
        }
        return eAndroidOS.OTHER;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            // Any failure of the reflective lookup gives null, which getOS treats as OTHER.
            return null;
        }
    }
}
