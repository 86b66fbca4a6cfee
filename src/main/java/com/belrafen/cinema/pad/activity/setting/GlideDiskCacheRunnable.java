/*
 * Clears Glide's disk cache using the application context. SettingActivity runs this on a new
 * thread because Glide does not allow clearing the disk cache on the main thread.
 */
package com.belrafen.cinema.pad.activity.setting;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.application.PumpkinApplication;

class GlideDiskCacheRunnable implements Runnable {
    final SettingActivity activity;

    GlideDiskCacheRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Glide.get(PumpkinApplication.getInstance().getApplicationContext()).clearDiskCache();
    }
}
