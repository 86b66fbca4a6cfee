package com.belrafen.cinema.pad.activity.search.fragments;

import android.view.View;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class LoadMoreClickListener implements View.OnClickListener {

    final HotOrNewFragment fragment;

    LoadMoreClickListener(HotOrNewFragment hotOrNewFragment) {
        fragment = hotOrNewFragment;
    }

    @Override
    public void onClick(View v) {
        // With network, the footer shows Loading and the page whose load failed (page already
        // points at it) is asked for again. Without network, only a toast is shown.
        if (NetworkUtil.isNetworkValidate(fragment.getActivity())) {
            RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.recyclerView, 30,
                    LoadingFooter.State.Loading, null);
            fragment.presenter.getChannelByType(fragment.type == 1 ? Constants.TYPE_CHANNEL_NEW : Constants.TYPE_CHANNEL_HOT, "", fragment.page, 30);
        } else {

            ToastUtil.showToast(R.string.net_error_check_net, 3000);
        }
    }
}
