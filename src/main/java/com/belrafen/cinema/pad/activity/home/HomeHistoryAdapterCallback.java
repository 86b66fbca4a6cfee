/*
 * Appends a page of play history to the home products adapter. It clears the activity's
 * isLoadingMore flag after both success and failure, so another page can be requested.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class HomeHistoryAdapterCallback extends ObserverCallback<HistoryResult> {
    final YoungModelHomeActivity activity;
    final HomeProductsRecyclerAdapter adapter;

    HomeHistoryAdapterCallback(YoungModelHomeActivity activity, HomeProductsRecyclerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(HistoryResult result) {
        if (result != null && result.content != null) {
            adapter.addHistoryAll(result.content.data);
        }

        // Cleared even when the result or its content is null, so an empty response does not block
        // further loading.
        activity.isLoadingMore = false;
    }

    @Override
    public void onFailed(String message) {
        activity.isLoadingMore = false;
    }
}
