package com.belrafen.base.player.config;

import android.content.Context;

/**
 * Holds the application context the player library works with.
 */
public class AppContextAttach {

    private static Context mAppContext;

    public static void attach(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return mAppContext;
    }
}
