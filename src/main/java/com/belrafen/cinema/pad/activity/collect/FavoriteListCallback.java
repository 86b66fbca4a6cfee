/*
 * Turns the result of a favorites page request into a message on the activity's handler. It writes
 * the total and the page's items into the activity's shared fields before sending, so whatever
 * handles the message can read them. Which message goes out depends on the page number and on
 * whether any data came back.
 */
package com.belrafen.cinema.pad.activity.collect;

import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.favorite.FavoriteEntityNew;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

import java.util.List;

class FavoriteListCallback extends ObserverCallback<FavoriteResult> {

    private final MovieCollectActivity activity;

    FavoriteListCallback(MovieCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FavoriteResult result) {
        if (result != null) {
            FavoriteEntityNew content = result.content;
            if (content != null && content.data != null && content.data.size() > 0) {
                activity.totalPages = result.content.total;
                List<Favorite> favoriteEntity = result.content.data;
                // Page 0 is treated as a reload: the previous pending list is cleared and
                // replaced, and MSG_REFRESH_SUCCESS is sent.
                if (activity.currentPage == 0) {
                    if (activity.pendingFavorites != null) {
                        activity.pendingFavorites.clear();
                    }
                    activity.pendingFavorites = favoriteEntity;
                    activity.handler.sendEmptyMessage(MovieCollectActivity.MSG_REFRESH_SUCCESS);
                } else {
                    if (favoriteEntity != null && favoriteEntity.size() > 0) {
                        activity.pendingFavorites = favoriteEntity;
                        activity.handler.sendEmptyMessage(MovieCollectActivity.MSG_LOAD_MORE_SUCCESS);
                    }
                }
            } else {
                // A result whose content is missing or has no items is reported as no data.
                activity.handler.sendEmptyMessage(MovieCollectActivity.MSG_NO_DATA);
            }
        } else {
            // A null result only ends loading, without marking the list empty.
            activity.handler.sendEmptyMessage(MovieCollectActivity.MSG_LOAD_COMPLETE);
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        // Undoes the page increment made before the request, so a retry asks for the same page
        // again; page 0 is never taken below zero.
        if(activity.currentPage > 0) activity.currentPage--;
        activity.handler.sendEmptyMessage(MovieCollectActivity.MSG_LOAD_ERROR);
    }
}
