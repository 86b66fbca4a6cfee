package com.belrafen.base.player.config;

import android.content.Context;

/**
 * Entry of the player library; init once from Application.onCreate.
 */
public class PlayerLibrary {

    public static void init(Context context) {
        AppContextAttach.attach(context);
    }
}
