/*
 * Reports whether a tag repeats the previously accepted tag within a time window, using static
 * state shared by every caller.
 */
package com.belrafen.cinema.pad.utils;

import androidx.annotation.NonNull;

/**
 * 防止快速点击的类
 */

public class ResumeCheckUtil {
    // 记录上一次的xId
    @NonNull
    private static Object lastTag = "init";
    @NonNull
    private static long lastCheckTime;


    /**
     * 2秒内对同一标记的重复检查
     *
     * @param xId 标记
     * @return 是否为间隔内的重复检查
     */
    public static boolean checkTag(String xId) {
        // A repeat inside the window returns true without updating the time, so the window counts
        // from the first accepted call: the same tag at 0, 1500 and 2500 ms gives false, true,
        // false.
        if (lastTag.equals(xId) && (System.currentTimeMillis() - lastCheckTime) < 2000) return true;
        lastTag = xId;
        lastCheckTime = System.currentTimeMillis();
        return false;
    }

    public static boolean checkTag(String xId, long time) {
        if (lastTag.equals(xId) && (System.currentTimeMillis() - lastCheckTime) < time) return true;
        lastTag = xId;
        lastCheckTime = System.currentTimeMillis();
        return false;
    }


}
