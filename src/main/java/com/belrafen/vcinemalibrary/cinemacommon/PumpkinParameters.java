/*
 * Holds process-wide static settings: a platform name, a platform number, an API version string
 * and a nested table of string platform codes.
 */
package com.belrafen.vcinemalibrary.cinemacommon;

public class PumpkinParameters {


    /**
     * These fields are not final, so any code can reassign them and every later reader sees the
     * new value.
     */
    public static String platform_name = "APD";
    public static int platform = 2;
    public static String api_version = "5.1.8";        //api版本号


    public static class VC_PLATFROM {
        public static final String iPAD = "1";
        public static final String iPhone = "2";
        public static final String APH = "3";
        public static final String ATV = "4";
        public static final String PAD = "5";
    }
}
