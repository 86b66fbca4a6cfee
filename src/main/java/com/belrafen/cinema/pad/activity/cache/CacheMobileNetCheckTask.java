/*
 * Runnable that marks mobile data as allowed on the handler's outer activity when NetworkUtil
 * reports only a mobile connection; in every other case it leaves the flag as it was.
 */
package com.belrafen.cinema.pad.activity.cache;

import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class CacheMobileNetCheckTask implements Runnable {

    final CacheMoviesActivity.MessageHandler owner;
    final CacheMoviesActivity activity;

    CacheMobileNetCheckTask(CacheMoviesActivity.MessageHandler messageHandler, CacheMoviesActivity cacheMoviesActivity) {
        this.owner = messageHandler;
        this.activity = cacheMoviesActivity;
    }

    @Override
    public void run() {
        if (NetworkUtil.isOnlyMobileType(activity)) {
            owner.outerActivity.isMobileNetAllowed = true;
        }
    }
}
