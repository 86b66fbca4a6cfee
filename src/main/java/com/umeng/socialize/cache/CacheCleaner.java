/*
 * Picks a cache directory and stores it in the static CacheConfig.cacheDir. It uses the external
 * storage root, or the data directory when that root is null or has an empty path, then creates
 * the directory and empties it by rule. initCacheDir and refreshCache both run this sequence.
 * clearOldFiles sums the file sizes and asks getAvailableMegabytes for free external space to
 * decide whether to delete.
 */
package com.umeng.socialize.cache;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.umeng.socialize.utils.SLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class CacheCleaner {

    /**
     * Orders files oldest first by lastModified; the raw Comparator takes Object, so any non-File
     * element fails with ClassCastException.
     */
    private static class FileTimeComparator implements Comparator
    {
        @Override
        public int compare(Object arg1, Object arg2)
        {
            return compareModified((File) arg1, (File) arg2);
        }

        /**
         * @描述:按修改时间比较
         * */
        public int compareModified(File arg1, File arg2)
        {
            if (arg1.lastModified() > arg2.lastModified())
            {
                return 1;
            } else if (arg1.lastModified() == arg2.lastModified())
            {
                return 0;
            } else
            {
                return -1;
            }
        }
    }

    /**
     * @描述:初始化缓存路径
     * */
    public static void initCacheDir() {
        // Only null or an empty path counts as absent; nothing here checks whether the storage is
        // mounted or writable.
        boolean sdPresent = Environment.getExternalStorageDirectory()!=null && !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getPath()) ? true : false;
        if (sdPresent) {
            CacheConfig.cacheDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "umeng_cache" + File.separator;
        } else {
            CacheConfig.cacheDir = Environment.getDataDirectory().getPath() + File.separator + "umeng_cache" + File.separator;
        }
        File cacheDir = new File(CacheConfig.cacheDir);
        if (!cacheDir.exists()) {
            // mkdir creates only the last level of the path, so any parent folders must already
            // exist.
            cacheDir.mkdir();
        }
        try {
            // Any exception from listing, sizing, StatFs or deleting is logged here, so
            // initCacheDir does not throw for these.
            clearOldFiles(CacheConfig.cacheDir);
        } catch (Exception e) {
            SLog.error(e);
        }
    }

    public static void refreshCache() {
        initCacheDir();
    }

    /**
     * @描述:清除缓存文件。 当缓存文件总大小大于0或者外存可用空间小于40MB的时候，按修改时间排序后删除全部文件
     * */
    private static void clearOldFiles(String path) {
        File file = new File(path);
        File[] temps = file.listFiles();
        if (temps == null || temps.length == 0) {
            return;
        }
        int size = 0;
        for (int i = 0; i < temps.length; i++) {
            // Sizes are summed into an int; the check below only asks whether the total is above
            // zero.
            size = (int) (size + temps[i].length());
        }

        // Example: files of 0 and 100 bytes give size 100, so every file is deleted; if all files
        // are empty, deletion happens only when free space is under 40 MB.
        if (size > 0 || 40 > getAvailableMegabytes()) {
            int len = temps.length;
            Arrays.sort(temps, new FileTimeComparator());
            for (int i = 0; i < len; i++) {
                temps[i].delete();
            }
        }
    }

    /**
     * @描述:获取外存的可用空间（MB）。
     * */
    private static int getAvailableMegabytes() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs fs = new StatFs(path);
        // Free bytes divided by 1,048,576 and truncated: 10,000 blocks of 4,096 bytes are
        // 40,960,000 bytes, about 39.06, so 39, which is under the 40 MB threshold.
        return (int) ((double) fs.getAvailableBlocks() * (double) fs.getBlockSize() / (1024 * 1024));
    }
}
