/*
 * Restarts the current search from page 1 on pull-to-refresh. If there is no network or the field
 * is empty, a toast is shown and refreshComplete ends the pull at once, because no reply will
 * arrive to end it.
 */
package com.belrafen.cinema.pad.activity.search;

import android.text.TextUtils;

import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class SearchRefreshListener implements OnRefreshListener {
    final SearchPvtLiveActivity activity;

    SearchRefreshListener(SearchPvtLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkValidate(activity)) {
            ToastUtil.showToast(R.string.no_net_tip, 2000);
            activity.recyclerView.refreshComplete();
            return;
        }
        String value = activity.searchEdit.getTextValue();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToast(R.string.search_movie_emptycue, 2000);
            activity.recyclerView.refreshComplete();
            return;
        }
        // Load-more is re-enabled because getChannelByType may have switched it off for the
        // previous result set.
        activity.recyclerView.setLoadMoreEnabled(true);
        activity.page = 1;
        activity.presenter.getChannelByType(Constants.TYPE_CHANNEL_SEARCH, value, activity.page, SearchPvtLiveActivity.PAGE_SIZE);
    }
}
