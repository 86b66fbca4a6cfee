/*
 * Runnable that shows net_error_check_net when mobile download is not enabled and the network
 * check fails. Once MobileNetworkCheckTask has set isMobileDownloadEnabled, this toast is
 * suppressed.
 */
package com.belrafen.cinema.pad.activity.downloadmovie;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 检查网络状态
 */
class NetworkValidateCheckTask implements Runnable {
    NetworkValidateCheckTask(DownloadFragment.MessageHandler watcher) {
        this.watcher = watcher;
    }

    final DownloadFragment.MessageHandler watcher;

    @Override
    public void run() {
        if (!watcher.fragment.isMobileDownloadEnabled && !NetworkUtil.isNetworkValidate(watcher.fragment.getActivity())) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }
}
