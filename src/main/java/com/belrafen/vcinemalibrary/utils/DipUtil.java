/*
 * Converts dp values to whole pixels by the screen density.
 */
package com.belrafen.vcinemalibrary.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DipUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
        // 27.5 + 0.5, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
