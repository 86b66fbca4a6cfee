/*
 * Handles the result of one home list page request. A non-empty result is appended to the given
 * products adapter, and both success and failure clear the fragment's isLoadingMore flag so the
 * scroll listener may request another page.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.entity.home.HomeListResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class HomeFragmentListCallback extends ObserverCallback<HomeListResult> {
    final HomeFragment fragment;
    final HomeProductsRecyclerAdapter adapter;

    HomeFragmentListCallback(HomeFragment fragment, HomeProductsRecyclerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(HomeListResult result) {
        // A null result or empty content appends nothing and leaves isLoadingMore as it was, so
        // the flag then stays set until something else clears it.
        if (null != result && null != result.content && result.content.size() > 0) {
            adapter.addHomeDetailEntityAll(result.content);
            fragment.isLoadingMore = false;
        }
    }

    @Override
    public void onFailed(String desc) {
        fragment.isLoadingMore = false;
    }
}
