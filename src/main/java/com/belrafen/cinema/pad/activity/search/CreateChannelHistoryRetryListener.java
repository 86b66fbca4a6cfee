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
        // Offline taps only show a toast, and pageNumber stays unchanged.
        if (NetworkUtil.isNetworkValidate(activity)) {
            // The footer shows Loading before the request. pageNumber advances first, so the
            // retried fetch asks for the next page.
            RecyclerViewStateUtils.setFooterViewState(this.activity, activity.getRecyclerView(), activity.pageSize, LoadingFooter.State.Loading, null);
            CreateChannelHistoryActivity createChannelHistoryActivity = activity;
            createChannelHistoryActivity.pageNumber++;
            activity.getPresenter().getChannelByUser(activity.pageNumber, activity.pageSize);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 3000);
        }
    }

    CreateChannelHistoryRetryListener(CreateChannelHistoryActivity activity) {
        this.activity = activity;
    }
}
