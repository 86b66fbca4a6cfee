// Stand-in for the Umeng SDK (com.umeng.socialize.media.UMImage), which no registry serves.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A Umeng share image given by URL.
 */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
