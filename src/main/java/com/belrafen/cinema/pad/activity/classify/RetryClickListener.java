/*
 * Click handler for the top-bar refresh button. It reloads page 0 through the same request paths
 * as the list listeners, but sets reloading so MSG_REFRESH replaces the data instead of appending.
 */
package com.belrafen.cinema.pad.activity.classify;

import android.view.View;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
    @NonNull
    final MovieClassifyActivity activity;

    RetryClickListener(@NonNull MovieClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While reloading is set, clicks are ignored, so only one retry request is outstanding at
        // a time.
        if ( ! activity.reloading ){//非加载状态下
            if (NetworkUtil.isNetworkValidate(activity)){//先判断网络是否可用
                activity.reloading = true;
                activity.pageIndex = 0;
                if (activity.fromSearch) {
                    activity.requestMovies();
                } else {
                    activity.presenter.loadClassifyRankList("catalog://media.example/epg/subject", activity.categoryId, activity.pageIndex,
                            40, activity.categoryType);
                }
            } else{
                // With no network, only a toast is shown and no state changes.
                ToastUtil.showToast(R.string.net_error_check_net,2000);
            }
        }
    }
}
