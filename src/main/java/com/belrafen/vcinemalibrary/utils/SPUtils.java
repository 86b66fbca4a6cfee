/*
 * Singleton over the "pumpkin_config" SharedPreferences. The file is opened on the first read or
 * write, so that first call needs a context from BaseApplication or PumpkinManager. Writes use
 * apply, which updates the in-memory values at once and saves to disk in the background.
 * saveObject and readObject pair up: the stored string is the class name, a newline, then the Gson
 * JSON, and reading it back needs that class to be loadable.
 */
package com.belrafen.vcinemalibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.google.gson.Gson;

/**
 * App settings in one SharedPreferences file. Missing keys read as "", 0 or false. Objects are
 * kept as their class name and their JSON form.
 */
public class SPUtils {

    private static final String SP_NAME = "pumpkin_config";

    private static SPUtils mInstance;

    private final Gson gson = new Gson();

    private SharedPreferences sp;

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        if (mInstance == null) {
            synchronized (SPUtils.class) {
                // Checked again inside the lock so that a thread that waited on it does not build
                // a second instance.
                if (mInstance == null) {
                    mInstance = new SPUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Opened on first use, from the application context.
     */
    private SharedPreferences getSp() {
        if (sp == null) {
            Context context = BaseApplication.getContext();
            if (context == null) {
                // Used when BaseApplication gives no context; if this is null too, the next line
                // throws NullPointerException.
                context = PumpkinManager.mContext;
            }
            sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    public void saveString(String key, String value) {
        // apply returns before the disk write, but reads in the same process already see the new
        // value.
        getSp().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getSp().getString(key, "");
    }

    public void saveBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Lets the caller choose what a missing key reads as; the one-argument form gives false.
        return getSp().getBoolean(key, defValue);
    }

    public void saveInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return getSp().getInt(key, 0);
    }

    public void saveLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getSp().getLong(key, 0L);
    }

    public void deleteData(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * Stores object under key; null removes the key.
     */
    public void saveObject(String key, Object object) {
        if (object == null) {
            deleteData(key);
            return;
        }
        // A class name holds no newline, so the first newline separates it from the JSON, e.g. a
        // StorageBean is stored as its full class name, "\n", then {"path":...}.
        saveString(key, object.getClass().getName() + "\n" + gson.toJson(object));
    }

    /**
     * The object stored by saveObject, or null when there is none or it cannot be read back.
     */
    public Object readObject(String key) {
        String value = getString(key);
        int split = value.indexOf('\n');
        // Covers missing keys and strings saved with saveString, which carry no newline.
        if (TextUtils.isEmpty(value) || split < 0) {
            return null;
        }
        try {
            // Throws when the class cannot be found, e.g. after a rename, and the catch then
            // returns null.
            Class<?> cls = Class.forName(value.substring(0, split));
            return gson.fromJson(value.substring(split + 1), cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
