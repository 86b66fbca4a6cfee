/*
 * Appends a page of home detail entries to the products adapter so it can be shown.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.entity.home.HomeListResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

import java.util.List;

class HomeListCallback extends ObserverCallback<HomeListResult> {
    final YoungModelHomeActivity activity;
    final HomeProductsRecyclerAdapter adapter;

    HomeListCallback(YoungModelHomeActivity activity, HomeProductsRecyclerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(HomeListResult result) {
        if (result != null) {
            List<HomeEntity.HomeDetailEntity> list = result.content;
            // isLoadingMore is cleared only when entries arrive. A null result or an empty list
            // leaves it set, whereas onFailed always clears it.
            if (list != null && list.size() > 0) {
                adapter.addHomeDetailEntityAll(result.content);
                activity.isLoadingMore = false;
            }
        }
    }

    @Override
    public void onFailed(String message) {
        activity.isLoadingMore = false;
    }
}
