/*
 * Computes a file's MD5 by streaming it through a MessageDigest in 1024-byte chunks and returns
 * the digest as lower-case hex, or null on failure.
 */
package com.belrafen.cinema.pad.utils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 获取整个文件的MD5
 */

public class GetFileMD5Utils {

    public static String getFileMD5(File file) {
        // Directories and missing paths return null before any reading.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The sign argument 1 keeps the value positive, but toString(16) drops leading zeros, so
        // the result can be shorter than 32 characters.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }

}
