/*
 * Reports total and used system RAM in bytes, each call taking a fresh ActivityManager.MemoryInfo
 * snapshot.
 */
package cn.belrafen.vclog.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 手机内存大小（字节）
 */
public class SDCardHelper {

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Without an ActivityManager the new MemoryInfo is returned unfilled, and both sizes come
        // out as 0.
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        return info;
    }

    public static long getTotalMemorySize(Context context) {
        return memoryInfo(context).totalMem;
    }

    /**
     * 已占用的内存
     */
    public static long getOccupyMemorySize(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        // Used memory is total minus available: totalMem 4,000,000,000 and availMem 1,500,000,000
        // give 2,500,000,000.
        return info.totalMem - info.availMem;
    }
}
