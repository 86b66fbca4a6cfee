/*
 * Holds shared DLNA settings: fixed constants plus one lazily created instance carrying a flag
 * about relative-time position callbacks.
 */
package com.library.upnpdlna;

public class Config {
    /**
     * Two seconds in milliseconds (2*1000 = 2000).
     */
    public static final long REQUEST_GET_INFO_INTERVAL = 2*1000;
    public static String TEST_URL = "http://cdn.media.example/201709/xtMHgEOw/xOmtuUUGLj.m3u8";
    public static final boolean DLAN_DEBUG = true;
    private boolean hasRelTimePosCallback;

    private static Config instance = null;

    /**
     * The first call creates the instance and later calls return that same object, so a flag set
     * through it is seen by every later caller.
     */
    public static Config getInstance() {
        if (null == instance) {
            instance = new Config();
        }
        return instance;
    }

    public boolean getHasRelTimePosCallback() {
        return hasRelTimePosCallback;
    }

    public void setHasRelTimePosCallback(boolean hasRelTimePosCallback) {
        this.hasRelTimePosCallback = hasRelTimePosCallback;
    }
}
