/*
 * Appends a page of favorites to the home products adapter. It clears the activity's isLoadingMore
 * flag after both success and failure, so another page can be requested.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class HomeFavoriteCallback extends ObserverCallback<FavoriteResult> {
    final YoungModelHomeActivity activity;
    final HomeProductsRecyclerAdapter adapter;

    HomeFavoriteCallback(YoungModelHomeActivity activity, HomeProductsRecyclerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(FavoriteResult favoriteResult) {
        if (favoriteResult != null && favoriteResult.content != null) {
            this.adapter.addFavoriteAll(favoriteResult.content.data);
        }

        // Cleared even when the result or its content is null, so an empty response does not block
        // later loads.
        this.activity.isLoadingMore = false;
    }

    @Override
    public void onFailed(String message){
        this.activity.isLoadingMore = false;
    }
}
