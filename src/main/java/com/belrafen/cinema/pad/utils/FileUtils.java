/*
 * Checks whether the chosen cache storage has room for a file while keeping 60 MB free. An empty
 * path or one outside the SD cache directory measures the internal cache path; a path containing
 * the SD cache directory measures that directory. The path passed in only selects the volume and
 * is not measured itself.
 */
package com.belrafen.cinema.pad.utils;

import android.annotation.SuppressLint;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.StorageUtils;

public class FileUtils {


    @SuppressLint("NewApi")
    public static boolean isSdcardAvailable(String cacheSavePath, long fileSize) {
        if (null == cacheSavePath || "".equals(cacheSavePath)) {
            long availableSize = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().cacheSavePath);
            Log.i("KKKK", "availableSize:" + availableSize + "  StorageUtils.fmtSpace(availableSize):" + StorageUtils.fmtSpace(availableSize));
            // With 100 MB available, the reserve leaves 40 MB, so a fileSize of up to 41943040
            // bytes returns true.
            return (availableSize - (60 * 1024 * 1024)) >= fileSize;
        } else {
            // The SD directory is used only when it is set and the requested path contains it.
            if (null != PumpkinGlobal.getInstance().cacheSDSavePath && !"".equals(PumpkinGlobal.getInstance().cacheSDSavePath) && cacheSavePath.contains(PumpkinGlobal.getInstance().cacheSDSavePath)) {
                long availableSize = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().cacheSDSavePath);
                Log.i("KKKK", "availableSize0:" + availableSize + "  StorageUtils.fmtSpace(availableSize):" + StorageUtils.fmtSpace(availableSize));
                return (availableSize - (60 * 1024 * 1024)) >= fileSize;
            } else {
                long availableSize = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().cacheSavePath);
                Log.i("KKKK", "availableSize1:" + availableSize + "  StorageUtils.fmtSpace(availableSize):" + StorageUtils.fmtSpace(availableSize));
                return (availableSize - (60 * 1024 * 1024)) >= fileSize;
            }
        }
    }


}
