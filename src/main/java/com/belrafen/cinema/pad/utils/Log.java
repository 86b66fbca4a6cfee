package com.belrafen.cinema.pad.utils;

/**
 * 应用日志，DEBUG 关闭时不输出
 */
public class Log {

    public static boolean DEBUG = false;

    public static void v(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }
}
