/*
 * Checks whether a path names an existing file or directory; null or "" counts as absent.
 */
package com.belrafen.vcinemalibrary.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks on the storage.
 */
public class SDCardHelper {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
