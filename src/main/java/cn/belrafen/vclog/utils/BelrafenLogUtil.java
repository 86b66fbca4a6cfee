/*
 * Routes v, d, i and e messages to android.util.Log behind one static switch that starts on and
 * can be turned off at runtime through setDEBUG. While the switch is off, each method drops its
 * message without calling Log.
 */
package cn.belrafen.vclog.utils;

import android.util.Log;

/**
 * 日志输出，DEBUG 为 false 时全部关闭
 */
public class BelrafenLogUtil {

    private static boolean DEBUG = true;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null msg into the text "null" before it reaches Log.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
