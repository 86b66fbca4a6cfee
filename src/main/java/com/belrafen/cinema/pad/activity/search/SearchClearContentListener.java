/*
 * Resets the search fragment when the input's clear action fires. The result and empty-state views
 * return to their initial look, and the paging and search flags are cleared. A fresh first-page
 * parameter object is then stored on the fragment. History is shown and reloaded only when
 * red-search mode is off.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.view.ClearEditText;

class SearchClearContentListener implements ClearEditText.OnClearEditTextContentListener {

    final SearchFragment searchFragment;
    final ISearchContract contract;

    SearchClearContentListener(SearchFragment searchFragment, ISearchContract contract) {
        this.searchFragment = searchFragment;
        this.contract = contract;
    }

    @Override
    public void onCancle() {
        if (!PumpkinAppGlobal.RED_SEARCH) {
            contract.showOrHideHistoryExpandView(true);
        }
        // Drops the footer left over from the previous result list.
        searchFragment.listView.removeFooterView(searchFragment.footerView);
        searchFragment.noResultLayout.setVisibility(View.GONE);
        searchFragment.emptyImage.setVisibility(View.VISIBLE);
        searchFragment.tipView.setVisibility(View.GONE);
        searchFragment.emptyImage.setImageResource(R.drawable.icon_search_no_movie);
        searchFragment.emptyText.setText(searchFragment.getActivity().getString(R.string.want_watch_movie));
        searchFragment.emptyText.setTextColor(searchFragment.getActivity().getResources().getColor(R.color.color_dbdbdb));
        searchFragment.emptyResultText.setText(searchFragment.getResources().getString(R.string.empty_screening_result));

        //重置各种值
        searchFragment.hasSearched = false;
        searchFragment.screeningApplied = false;
        searchFragment.loadingMore = false;
        // Page 0 is also written into page_num below, so the stored parameters point at the first
        // page.
        searchFragment.pageNum = 0;

        String str = searchFragment.searchInput.getText().toString().trim();
        if (str == null)
            str = "";

        JSONObject params = new JSONObject();
        params.put("search_key",str);
        params.put("page_num","" + searchFragment.pageNum);
        params.put("page_size","30");
        //添加筛选的数据
        if (searchFragment.screeningMap != null && searchFragment.screeningMap.size() > 0) {
            for (String key:searchFragment.screeningMap.keySet()) {
                String value = searchFragment.screeningMap.get(key);
                params.put(key,value);
            }
        }
        // Stored on the fragment here rather than sent.
        searchFragment.searchParams = params;
        if (!PumpkinAppGlobal.RED_SEARCH) {
            contract.reloadSearchHistory();
        }
    }


}
