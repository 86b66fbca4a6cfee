/*
 * Resets the movie-choice search screen when its clear control fires. It logs an action, hides the
 * result extras and the wish footer, and resets the paging and flags. It then rebuilds the
 * first-page request parameters in lastSearchParams without sending a request.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.view.ClearEditText;

class ChoiceMovieClearListener implements ClearEditText.OnClearEditTextContentListener {
    final ChoiceMovieActivity activity;

    @Override
    public void onCancle() {
        // The logged action code depends on whether searchActive is set at the moment of clearing.
        if (activity.searchActive) {
            VCLogGlobal.getInstance().setActionLog("ZY10");
        } else {
            VCLogGlobal.getInstance().setActionLog("ZY7");
        }
        activity.expandsRootLayout.setVisibility(View.GONE);
        activity.hotSearchRecyclerAdapter.removeFooterView(activity.wishMovieView);
        activity.wishPosterImage.setVisibility(View.GONE);
        activity.wishMovieIcon.setVisibility(View.VISIBLE);
        activity.noContentTipView.setText(activity.getResources().getString(R.string.empty_screening_result));
        activity.wishSubmitted = false;

        activity.endOfResults = false;
        activity.cancelPending = false;
        activity.suppressTextChange = false;

        activity.pageNumber = 0;

        String query = activity.searchEditText.getText().toString().trim();
        if (null == query)
            query = "";
        // For an empty box this gives search_key "", page_num "0" and page_size "30". The
        // extraParams entries are put afterwards and replace any of these keys they share.
        JSONObject object = new JSONObject();
        object.put("search_key", query);
        object.put("page_num", "" + activity.pageNumber);
        object.put("page_size", "30");
        if (activity.extraParams != null && activity.extraParams.size() > 0) {
            for (String key : activity.extraParams.keySet()) {
                object.put(key, activity.extraParams.get(key));
            }
        }
        activity.lastSearchParams = object;
    }

    ChoiceMovieClearListener(ChoiceMovieActivity activity) {
        this.activity = activity;
    }
}
