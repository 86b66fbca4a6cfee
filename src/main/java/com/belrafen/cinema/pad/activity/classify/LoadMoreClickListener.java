/*
 * Click handler for the list's load-more footer. Without a network it only shows an error toast.
 * Otherwise it puts the footer into the loading state, advances the activity's page index, and
 * requests the next page of 40. The request goes through the activity's own requestMovies when it
 * came from search, and through the presenter's classify rank-list call when it did not.
 */
package com.belrafen.cinema.pad.activity.classify;

import android.view.View;

import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class LoadMoreClickListener implements View.OnClickListener {
    final MovieClassifyActivity activity;

    LoadMoreClickListener(MovieClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkValidate(activity)) {
            ToastUtil.showToast(R.string.net_error_check_net, 3000);
        } else {
            // The count is computed from pageIndex before it is incremented, so with pageIndex 2
            // the value passed is (2 + 1) * 40 = 120.
            RecyclerViewStateUtils.setFooterViewState(activity
                    , activity.recyclerView, (activity.pageIndex + 1) * 40, LoadingFooter.State
                            .Loading, null);
            // Incremented before either request, so the request and RankListCallback's page-0
            // check both see the new page number.
            activity.pageIndex++;
            if (activity.fromSearch) {
                activity.requestMovies();
            } else {
                activity.presenter.loadClassifyRankList("app://media.example/epg/subject",
                        activity.categoryId, activity.pageIndex, 40, activity.categoryType);
            }
        }
    }
}
