package com.belrafen.cinema.pad.activity.search;

import android.view.View;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

final class CreateChannelHistoryRetryListener implements View.OnClickListener {
    final CreateChannelHistoryActivity activity;

    @Override
    public final void onClick(View it) {
        // Offline taps only show a toast, and pageIndex stays unchanged.
        if (NetworkUtil.isNetworkValidate(activity)) {
            // The footer shows Loading before the request. pageIndex advances first, so the
            // retried fetch asks for the next page.
            RecyclerViewStateUtils.setFooterViewState(this.activity, activity.getRecyclerView(), activity.PAGE_SIZE, LoadingFooter.State.Loading, null);
            CreateChannelHistoryActivity createChannelHistoryActivity = activity;
            createChannelHistoryActivity.pageIndex++;
            activity.getPresenter().getChannelByUser(activity.pageIndex, activity.PAGE_SIZE);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 3000);
        }
    }

    CreateChannelHistoryRetryListener(CreateChannelHistoryActivity activity) {
        this.activity = activity;
    }
}
