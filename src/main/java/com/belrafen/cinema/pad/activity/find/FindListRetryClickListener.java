/*
 * Retry-button handler for the list fragment: without a connection it shows a toast and stops,
 * with no category set it does nothing, and otherwise it shows a progress dialog and reloads from
 * the first page.
 */
package com.belrafen.cinema.pad.activity.find;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class FindListRetryClickListener implements View.OnClickListener {
    final FindListContentFragment fragment;

    FindListRetryClickListener(FindListContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isConnectNetwork(fragment.getActivity())) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        if (fragment.category_id == null) {
            return;
        }
        fragment.showProgressDialog(fragment.getActivity());
        // Resetting pageIndex to 0 makes appendEntity replace the list instead of appending to it.
        fragment.pageIndex = 0;
        fragment.presenter.loadValueByTypeList("RECOMMEND_PAGE", fragment.category_id, fragment.pageIndex, fragment.pageSize, 0);
    }

}
