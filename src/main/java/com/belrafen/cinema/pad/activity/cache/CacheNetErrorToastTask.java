/*
 * Runnable that shows a 2000 ms network-error toast, but only when mobile data has not been
 * allowed on the handler's outer activity and NetworkUtil reports no valid network.
 */
package com.belrafen.cinema.pad.activity.cache;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class CacheNetErrorToastTask implements Runnable {

    final CacheMoviesActivity.MessageHandler owner;
    final CacheMoviesActivity activity;

    CacheNetErrorToastTask(CacheMoviesActivity.MessageHandler messageHandler, CacheMoviesActivity cacheMoviesActivity) {
        this.owner = messageHandler;
        this.activity = cacheMoviesActivity;
    }

    @Override
    public void run() {
        // isMobileNetAllowed, which CacheMobileNetCheckTask sets, suppresses the toast even when
        // the network check fails.
        if (!owner.outerActivity.isMobileNetAllowed && !NetworkUtil.isNetworkValidate(activity)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }
}
