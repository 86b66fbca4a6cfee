/*
 * When run, shows a check-network toast if the network is not valid, unless the manager's
 * pendingResume flag is set.
 */
package com.belrafen.cinema.pad.moviedownload;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

// 网络未连接时提示检查网络
class NetworkErrorCheckRunnable implements Runnable {

    final DownloadManager.DownloadHandler task;

    NetworkErrorCheckRunnable(final DownloadManager.DownloadHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Checking pendingResume first means that once MobileNetPauseRunnable has set the flag,
        // this toast is not shown on top of its pause toast.
        if (!task.manager.get().pendingResume && !NetworkUtil.isNetworkValidate(PumpkinGlobal.getInstance().mContext)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }
}
