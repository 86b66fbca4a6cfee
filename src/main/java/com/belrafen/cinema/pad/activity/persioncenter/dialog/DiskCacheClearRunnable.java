/*
 * Clears Glide's on-disk image cache. Glide requires clearDiskCache to run on a background thread,
 * so this Runnable must not be run on the main thread.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.bumptech.glide.Glide;

class DiskCacheClearRunnable implements Runnable {
    final MySettingDialog dialog;

    DiskCacheClearRunnable(MySettingDialog mySettingDialog) {
        this.dialog = mySettingDialog;
    }

    @Override
    public void run() {
        Glide.get(this.dialog.context).clearDiskCache();
    }
}
