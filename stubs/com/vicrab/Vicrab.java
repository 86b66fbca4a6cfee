// Stand-in for the Vicrab error reporting SDK (com.vicrab.Vicrab), which no registry serves.
package com.vicrab;

import android.util.Log;

import com.vicrab.android.AndroidVicrabClientFactory;
import com.vicrab.context.Context;

/**
 * The Vicrab error reporter. Nothing is sent to a server: captured errors are
 * written to the Android log with the current context tags.
 */
public class Vicrab {

    private static final String TAG = "Vicrab";
    private static Context context = new Context();

    public static void init(String dsn, AndroidVicrabClientFactory factory) {
    }

    public static Context getContext() {
        return context;
    }

    public static void capture(Throwable throwable) {
        Log.e(TAG, "captured " + context, throwable);
    }

    public static void capture(String message) {
        Log.e(TAG, "captured " + context + ": " + message);
    }

    public static void clearContext() {
        context = new Context();
    }
}
