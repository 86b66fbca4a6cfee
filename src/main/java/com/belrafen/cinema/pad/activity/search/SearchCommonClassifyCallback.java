/*
 * Receives the classification list from the network layer and hands its content to the fragment's
 * category adapter.
 */
package com.belrafen.cinema.pad.activity.search;

import com.belrafen.cinema.pad.activity.commonclassify.entity.CommonClassifyEntityResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class SearchCommonClassifyCallback extends ObserverCallback<CommonClassifyEntityResult> {

    final SearchFragment searchFragment;

    SearchCommonClassifyCallback(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onSuccess(CommonClassifyEntityResult result) {
        // A null result or null content leaves the adapter's current data as it is.
        if (result != null) {
            if (result.content != null) {
                searchFragment.categoryAdapter.setDatas(result.content);
            }
        }
    }

    /**
     * Failures are ignored, so any categories shown before stay on screen.
     */
    @Override
    public void onFailed(String msg) {
        // DO nothing.
    }

}
