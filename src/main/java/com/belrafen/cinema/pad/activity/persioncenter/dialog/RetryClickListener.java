/*
 * When the collect list's network-error footer is tapped, it sets the footer to Loading and
 * requests the next page of 30 favorites if the network is usable. Otherwise it shows a 3-second
 * toast.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.view.View;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 加载失败后，点击重新加载
 */
class RetryClickListener implements View.OnClickListener {

    final CollectDialog dialog;

    RetryClickListener(CollectDialog collectDialog) {
        dialog = collectDialog;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkValidate(dialog.context)){
            // The footer count is computed before the increment; e.g. pageIndex 2 gives 90, and
            // then page 3 is requested.
            RecyclerViewStateUtils.setFooterViewState(dialog.activity, dialog.recyclerView, (dialog.pageIndex + 1) * 30, LoadingFooter.State.Loading, null);
            dialog.pageIndex ++;
            dialog.loadPage(dialog.pageIndex, 30);

        }else{
            ToastUtil.showToast(R.string.net_error_check_net, 3000);
        }
    }
}
