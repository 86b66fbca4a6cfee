/*
 * Runnable that shows the net_error_check_net toast when NetworkUtil reports the network unusable.
 * It checks first whether the owning download manager has pendingResume set, and in that case does
 * nothing.
 */
package com.belrafen.cinema.pad.moviedownload;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 *  描述：网络不可用时提示“请检查网络状态”
 */

class NetErrorToastTask implements Runnable {

    final DownloadManager.DownloadHandler owner;

    NetErrorToastTask(DownloadManager.DownloadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.manager.get().pendingResume) {
            return;
        }
        if (!NetworkUtil.isNetworkValidate(PumpkinGlobal.getInstance().mContext)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }
}
