/*
 * Retry button for the no-network view. While still offline, it shows the no-network toast for
 * 2000 ms and leaves the view shown; once connected, it hides the view (8 is View.GONE) and runs
 * the fragment's update check.
 */
package com.belrafen.cinema.pad.activity.home;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.NetworkUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;

final class NetworkRetryClickListener implements View.OnClickListener {
    final HomeNewFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!NetworkUtils.isNetworkConnected(this.fragment.getContext())) {
            ToastUtil.showToast(R.string.no_net_tip, 2000);
            return;
        }
        this.fragment.mNoNetView.setVisibility(8);
        this.fragment.checktUpdate();
    }

    NetworkRetryClickListener(HomeNewFragment homeNewFragment) {
        this.fragment = homeNewFragment;
    }
}
