// Stand-in for the Umeng SDK (com.umeng.socialize.utils.UmengText), which no registry serves.
package com.umeng.socialize.utils;

/**
 * The Umeng log texts used by the share image cache.
 */
public class UmengText {

    public static class CACHE {
        public static final String SD_NOT_FOUNT = "external storage not found, using the internal cache";
    }

    public static class IMAGE {
        public static final String READ_IMAGE_ERROR = "could not read the image file";
        public static final String CLOSE = "could not close the image streams";
    }
}
