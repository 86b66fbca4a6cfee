/*
 * Retry-button handler for FindFragment: with no network connection it shows a two-second toast
 * and stops, otherwise it asks the fragment to start loading its data again.
 */
package com.belrafen.cinema.pad.activity.find;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class FindFragmentRetryListener implements View.OnClickListener {
    final FindFragment fragment;

    FindFragmentRetryListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isConnectNetwork(fragment.getActivity())) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        fragment.loadDataStart();
    }

}
