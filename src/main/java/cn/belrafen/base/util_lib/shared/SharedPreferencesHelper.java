/*
 * Static string-keyed access to one SharedPreferences instance held in a shared static field. Each
 * write builds a fresh editor. commitInt writes synchronously and returns the commit result. The
 * save methods use apply and return true whatever happens on disk later. Getters fall back to an
 * empty string, 0 or a caller-given default when the key is absent. Until init has run, prefs
 * stays null and every helper dereferences it.
 */
package cn.belrafen.base.util_lib.shared;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the "belrafenShared.xml" preferences; must be initialized with {@link #init(Context)} first.
 */
public class SharedPreferencesHelper {

    private static final String SHARED_PREFS_FILE = "belrafenShared.xml";

    private static SharedPreferences prefs = null;

    private SharedPreferencesHelper() {

    }

    public static void init(Context ctx) {
        // Only the first call binds the file; later calls with another Context keep the instance
        // already stored.
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
        }
    }

    protected static boolean commitInt(String key, int content) {
        return prefs.edit().putInt(key, content).commit();
    }

    protected static SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    protected static boolean saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    protected static String getString(String key) {
        return prefs.getString(key, "");
    }

    protected static String getStringWithDefault(String key, String default_string) {
        return prefs.getString(key, default_string);
    }

    protected static boolean saveInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    protected static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    protected static int getIntWithDefault(String key, int defaultInt) {
        return prefs.getInt(key, defaultInt);
    }

    protected static boolean saveLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    protected static long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    protected static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

}
