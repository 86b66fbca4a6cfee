/*
 * Footer retry handler: with a network it shows the loading footer and requests the next page of
 * 40, otherwise it shows a 3000 ms network-error toast.
 */
package com.belrafen.cinema.pad.activity.collect;

import android.view.View;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class FooterRetryClickListener implements View.OnClickListener {

    private final MovieCollectActivity activity;

    FooterRetryClickListener(MovieCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkValidate(activity.activity)) {
            RecyclerViewStateUtils.setFooterViewState(activity.activity, activity.listView,
                    (activity.currentPage + 1) * 40, LoadingFooter.State.Loading, null);
            // Incremented after the footer is set, so the footer count (currentPage + 1) * 40 uses
            // the old page: page 2 gives 120. FavoriteListCallback.onFailed undoes this increment
            // on failure.
            activity.currentPage++;
            activity.requestFavorites(activity.currentPage, 40);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 3000);
        }
    }
}
