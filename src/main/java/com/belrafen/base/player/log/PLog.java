package com.belrafen.base.player.log;

import android.util.Log;

/**
 * Debug log of the player library, silenced by clearing LOG_OPEN.
 */
public class PLog {

    public static boolean LOG_OPEN = true;

    public static void d(String tag, String message) {
        if (LOG_OPEN) {
            Log.d(tag, message);
        }
    }
}
