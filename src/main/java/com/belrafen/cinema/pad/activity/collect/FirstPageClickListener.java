/*
 * Click handler that reloads from page 1 with 40 items per page. The pendingReload flag means
 * repeated taps send one request until the flag is reset. With no network it shows a 2000 ms toast
 * instead.
 */
package com.belrafen.cinema.pad.activity.collect;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class FirstPageClickListener implements View.OnClickListener {

    private final MovieCollectActivity activity;

    FirstPageClickListener(MovieCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.pendingReload) {
            if(NetworkUtil.isNetworkValidate(activity.activity)) {
                activity.pendingReload = true;
                activity.currentPage = 1;
                activity.requestFavorites(activity.currentPage, 40);
            }else{
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }
        }
    }
}
