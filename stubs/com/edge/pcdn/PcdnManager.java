// Stand-in for the Alibaba PCDN SDK (com.edge.pcdn.PcdnManager), which no registry serves.
package com.edge.pcdn;

import android.content.Context;

/**
 * The Alibaba PCDN client. There is no PCDN network here: start fails, addresses are
 * handed back unchanged and values read back as their defaults.
 */
public class PcdnManager {

    /** Returned by start: the PCDN service could not be started. */
    private static final int START_FAILED = -1;

    public static int start(Context context, String business, String token, String extra1, String extra2, String extra3) {
        return START_FAILED;
    }

    public static void stop(String business) {
    }

    public static void exit(String business) {
    }

    public static String PCDNAddress(String business, String url) {
        return url;
    }

    public static String PCDNGet(String business, String key, String defaultValue) {
        return defaultValue;
    }
}
