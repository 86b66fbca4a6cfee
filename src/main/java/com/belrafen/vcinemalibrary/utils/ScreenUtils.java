package com.belrafen.vcinemalibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Scales a length from a design drawn for designWidth pixels to this screen's width, e.g. 120
     * on a 2048 design is 60 on a 1024 px wide screen.
     */
    public static int getRealWidthPx(Context context, int px, int designWidth) {
        return (int) (getScreenWidth(context) * (float) px / designWidth);
    }

    /**
     * Height of the status bar from the system dimension.
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Height of the status bar as the top of the activity's visible frame, or the system dimension
     * before the window is laid out.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        if (frame.top > 0) {
            return frame.top;
        }
        return getStatusHeight(activity);
    }
}
