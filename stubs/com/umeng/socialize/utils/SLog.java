// Stand-in for the Umeng SDK (com.umeng.socialize.utils.SLog), which no registry serves.
package com.umeng.socialize.utils;

import android.util.Log;

/**
 * The Umeng share log: writes to the Android log under one tag.
 */
public class SLog {

    private static final String TAG = "umeng_social";

    public static void E(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
