// Stand-in for the Umeng SDK (com.umeng.socialize.utils.DefaultClass), which no registry serves.
package com.umeng.socialize.utils;

/**
 * The Umeng fallback values returned when a path or a file cannot be read.
 */
public class DefaultClass {

    public static String getString() {
        return "";
    }

    public static byte[] getBytes() {
        return new byte[0];
    }
}
