/*
 * Retries the series request after a load failure. With no network it only shows a toast;
 * otherwise it swaps the failure view for the progress bar and restarts from the first season in
 * refresh mode.
 */
package com.belrafen.cinema.pad.activity.privatelive.fragment;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.NetworkUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;

final class SeriesRetryClickListener implements View.OnClickListener {

    final SeriesFragment fragment;

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils.isNetworkConnected(this.fragment.getContext())) {
            ToastUtil.showToast(R.string.no_net_tip, 2000);
            // Returning here leaves the failure view on screen, so the user can tap again.
            return;
        }
        this.fragment.loadingFailedLinear.setVisibility(View.GONE); // 加载失败
        this.fragment.loadingBar.setVisibility(View.VISIBLE);// 加载进度条
        // Index 0 with refreshMode true gives requestSeriesList the same setup the pull-down path
        // uses.
        this.fragment.selectedSeasonIndex = 0;
        this.fragment.refreshMode = true;
        this.fragment.requestSeriesList();
    }

    SeriesRetryClickListener(SeriesFragment fragment) {
        this.fragment = fragment;
    }
}
