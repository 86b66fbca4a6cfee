// Stand-in for the Umeng SDK (com.umeng.analytics.MobclickAgent), which no registry serves.
package com.umeng.analytics;

import android.content.Context;

/**
 * The Umeng analytics agent. Page and process events are dropped; nothing is sent.
 */
public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
