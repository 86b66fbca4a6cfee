/*
 * Lets a click through only if more than 1000 ms have passed since the previous call.
 */
package com.belrafen.cinema.pad.utils;

/**
 * 防止重复点击
 */
public class ForbidRepetitionClickUtil {

    /** 必须要间隔1000毫秒才能再次点击，否则不允许 */
    public static final long TIME_INTERVAL = 1000L;

    private static long lastClickTime;

    public static boolean forbidRepetitionClick() {
        long now = System.currentTimeMillis();
        boolean flag = (now - lastClickTime) > TIME_INTERVAL;
        // Rejected calls also update the time, so taps at 0, 800 and 1600 ms reject both later
        // taps.
        lastClickTime = now;
        return flag;
    }
}
