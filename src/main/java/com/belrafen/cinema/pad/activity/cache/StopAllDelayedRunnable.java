package com.belrafen.cinema.pad.activity.cache;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class StopAllDelayedRunnable implements Runnable {
    final DownloadingMoviesActivity.DownloadHandler listener;
    final DownloadingMoviesActivity activity;

    StopAllDelayedRunnable(DownloadingMoviesActivity.DownloadHandler listener, DownloadingMoviesActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The toast is skipped while the activity has isMobileDownloadPending set. Only after that
        // is connectivity checked on this activity.
        if (!activity.isMobileDownloadPending) {
            if (!NetworkUtil.isNetworkValidate(activity)) {
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }
        }
    }
    }
