/*
 * When run, this checks whether only mobile data is available. If so, it sets pendingResume on the
 * manager reached through the handler and shows a toast; otherwise it does nothing.
 */
package com.belrafen.cinema.pad.moviedownload;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

// 网络变成手机网络时标记暂停并提示
class MobileNetPauseRunnable implements Runnable {

    final DownloadManager.DownloadHandler task;

    MobileNetPauseRunnable(final DownloadManager.DownloadHandler task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (NetworkUtil.isOnlyMobileType(PumpkinGlobal.getInstance().mContext)) {
            // manager.get() is not null-checked, so the manager must still be reachable when this
            // runs.
            task.manager.get().pendingResume = true;
            ToastUtil.showToast(R.string.mobile_net_downloading_pause, 2000);
        }
    }
}
