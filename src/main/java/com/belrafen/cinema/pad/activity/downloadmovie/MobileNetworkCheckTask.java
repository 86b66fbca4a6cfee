/*
 * Runnable that sets the fragment's isMobileDownloadEnabled when only mobile data is available,
 * reaching the fragment through a MessageHandler; it never clears the flag.
 */
package com.belrafen.cinema.pad.activity.downloadmovie;

import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 检查是否仅有移动网络
 */
class MobileNetworkCheckTask implements Runnable {
    MobileNetworkCheckTask(DownloadFragment.MessageHandler watcher) {
        this.watcher = watcher;
    }

    final DownloadFragment.MessageHandler watcher;

    @Override
    public void run() {
        if (NetworkUtil.isOnlyMobileType(watcher.fragment.getActivity())) {
            watcher.fragment.isMobileDownloadEnabled = true;
        }
    }
}
