/*
 * Lists the device's storage volumes as StorageBeans carrying path, state, removability and sizes
 * measured with StatFs. On Android 7.0 and later the volumes come from StorageManager, with the
 * path read through getDirectory on 11 and later or a reflective getPath call before that; volumes
 * without a path are skipped. If that yields nothing, the primary external storage is listed
 * alone. fmtSpace turns byte counts into short text.
 */
package com.belrafen.vcinemalibrary.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.belrafen.vcinemalibrary.entity.StorageBean;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Storage volumes of the device and their sizes.
 */
public class StorageUtils {

    /**
     * All storage volumes the StorageManager reports; the primary external storage when it
     * reports none.
     */
    public static ArrayList<StorageBean> getStorageData(Context context) {
        ArrayList<StorageBean> list = new ArrayList<>();
        // getStorageVolumes exists from API 24, so older devices go straight to the fallback
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            List<StorageVolume> volumes = storageManager == null ? null : storageManager.getStorageVolumes();
            if (volumes != null) {
                for (StorageVolume volume : volumes) {
                    String path = getVolumePath(volume);
                    if (path == null) {
                        continue;
                    }
                    // getState gives an Environment.MEDIA_* value; volumes in any state are kept,
                    // and their sizes are 0 when StatFs cannot read the path.
                    list.add(createBean(path, volume.getState(), volume.isRemovable()));
                }
            }
        }
        // Also covers the case where every reported volume was skipped for lacking a path.
        if (list.isEmpty()) {
            File dir = Environment.getExternalStorageDirectory();
            if (dir != null) {
                list.add(createBean(dir.getAbsolutePath(), Environment.getExternalStorageState(),
                        Environment.isExternalStorageRemovable()));
            }
        }
        return list;
    }

    private static String getVolumePath(StorageVolume volume) {
        // getDirectory exists from API 30 and returns null for a volume that is not mounted, which
        // skips it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File dir = volume.getDirectory();
            return dir == null ? null : dir.getAbsolutePath();
        }
        try {
            // Older releases give no public path getter, so the method is looked up by reflection;
            // any failure skips the volume.
            Method getPath = StorageVolume.class.getMethod("getPath");
            return (String) getPath.invoke(volume);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static StorageBean createBean(String path, String state, boolean removable) {
        StorageBean bean = new StorageBean();
        bean.setPath(path);
        bean.setMounted(state);
        bean.setRemovable(removable);
        // Each size getter builds its own StatFs, so the path is read twice.
        bean.setTotalSize(getTotalSize(path));
        bean.setAvailableSize(getAvailableSize(path));
        return bean;
    }

    /**
     * Size in bytes of the file system holding path; 0 when it cannot be read.
     */
    public static long getTotalSize(String path) {
        try {
            StatFs statFs = new StatFs(path);
            // The long getters keep the product from overflowing int, e.g. 15,000,000 blocks of
            // 4096 bytes give 61,440,000,000.
            return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        } catch (Exception e) {
            // StatFs throws for a path it cannot read, reported as 0.
            return 0;
        }
    }

    /**
     * Free bytes available to the app on the file system holding path; 0 when it cannot be read.
     */
    public static long getAvailableSize(String path) {
        try {
            StatFs statFs = new StatFs(path);
            // Counts only blocks usable by ordinary apps, which can be fewer than the free blocks.
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Bytes as text with one decimal, e.g. 1610612736 gives "1.5G" and 5242880 gives "5.0M".
     */
    public static String fmtSpace(long space) {
        // Zero or negative input gives "0" without a unit.
        if (space <= 0) {
            return "0";
        }
        double kb = space / 1024.0;
        double mb = kb / 1024.0;
        double gb = mb / 1024.0;
        // Units step by 1024 and the largest unit reaching 1 wins; under 1024 bytes the K branch
        // is used, e.g. 512 gives "0.5K". The default locale sets the decimal mark, so some
        // locales print "1,5G".
        if (gb >= 1) {
            return String.format(Locale.getDefault(), "%.1fG", gb);
        } else if (mb >= 1) {
            return String.format(Locale.getDefault(), "%.1fM", mb);
        }
        return String.format(Locale.getDefault(), "%.1fK", kb);
    }
}
