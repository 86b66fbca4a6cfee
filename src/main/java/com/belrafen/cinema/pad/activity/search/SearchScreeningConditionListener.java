/*
 * Applies a new set of screening conditions. It builds first-page parameters from the input text
 * and the chosen conditions, then shows the loading view and starts the filter request. After that
 * it rewrites the summary text and logs the chosen titles. Along the way it updates the fragment's
 * screening flags and stored parameters, which the other listeners read.
 */
package com.belrafen.cinema.pad.activity.search;

import android.text.TextUtils;
import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.view.ScreeningConditionView;

import java.util.HashMap;
import java.util.Map;

class SearchScreeningConditionListener implements ScreeningConditionView.OnScreeningConditionViewListener {


    final SearchFragment searchFragment;

    SearchScreeningConditionListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(final HashMap<String, String> screeningMap, Map<Integer, String> indexNameMap, Map<Integer, String> indexTitleMap) {
        // A new filter always restarts at page 0.
        searchFragment.pageNum = 0;
        // The fragment keeps the view's own map, while the request below uses the map passed in.
        searchFragment.screeningMap = searchFragment.screeningConditionView.getNoScreeningConditionMap();
        String str = searchFragment.searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(str))
            str = "";
        JSONObject params = new JSONObject();
        //搜索入参
        params.put("search_key", str);
        params.put("page_num", searchFragment.pageNum + "");
        params.put("page_size", "30");

        if (screeningMap != null && screeningMap.size() > 0) {
            for (String key : screeningMap.keySet()) {
                String value = screeningMap.get(key);
                params.put(key, value);
            }
        }
        // Red-search mode adds a search_type key to the filtered request.
        if (PumpkinAppGlobal.RED_SEARCH) {
            params.put("search_type", "white_list_type");
        }

        searchFragment.loadingView.setVisibility(View.VISIBLE);
        searchFragment.screeningEnabled = false;
        searchFragment.hasSearchResult = true;
        // The search presenter is told to block its condition load before the filter request
        // starts.
        searchFragment.searchPresenter.blockGetMoviesWithCondition();
        searchFragment.filterPresenter.getFiltrateResult("normal", "pumpkin://app.example/service/search", params);
        searchFragment.searchParams = params;

        // With no named conditions, the summary shows the all-tip text and screeningApplied is
        // cleared, so later item clicks log as unscreened.
        if (indexNameMap == null || indexNameMap.size() == 0) {
            searchFragment.screeningSummary.setText(searchFragment.getActivity().getResources().getString(R.string.screening_all_tip));
            searchFragment.screeningApplied = false;
        }
        else {
            searchFragment.screeningApplied = true;
            String indexName = "";
            // Names are joined with a dot separator in map iteration order, so A and B give "A  ·
            // B".
            for (Integer key:indexNameMap.keySet()) {
                String name = indexNameMap.get(key);
                if (TextUtils.isEmpty(indexName)) {
                    indexName = name;
                }
                else {
                    indexName += "  ·  " + name;
                }
            }
            searchFragment.screeningSummary.setText(indexName);

            // str is reused for the log text: titles joined with slashes, such as X/Y, or empty
            // when there are none.
            str = "";
            if (null != indexTitleMap && indexTitleMap.size()>0){
                for (Integer key: indexTitleMap.keySet()) {
                    String name = indexTitleMap.get(key);
                    if (TextUtils.isEmpty(str))
                        str = name;
                    else
                        str += "/"+name;
                }
            }
            // The same joined titles log as S01 on the search tab and as S04 elsewhere.
            if (searchFragment.isSearchTab)
                VCLogGlobal.getInstance().setActionLog("S01", str+"");
            else
                VCLogGlobal.getInstance().setActionLog("S04", str+"");

        }
    }

}
