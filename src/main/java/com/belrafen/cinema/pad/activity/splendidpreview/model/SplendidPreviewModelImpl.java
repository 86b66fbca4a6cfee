/*
 * Starts each preview request through RequestManager and wraps the caller's callback in a
 * per-request adapter, so results arrive later on that callback rather than being returned here.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.model;

import com.belrafen.cinema.pad.network.RequestManager;

public class SplendidPreviewModelImpl implements ISplendidPreviewModel {
    @Override
    public void getCategoryValueById(String ts, String token, String category_id, SplendidPreviewCallback splendidPreviewCallback) {
        RequestManager.get_category_value_by_id(ts, token, category_id, new CategoryValueCallback(this, splendidPreviewCallback));
    }

    @Override
    public void getTraillerPlayUrl(String ts, String token, String trailerId, SplendidPreviewCallback callback) {
        // The trailer id is passed as the movie-id argument of getPlayUrlForMovieId.
        RequestManager.getPlayUrlForMovieId(ts, token, trailerId, new TraillerPlayUrlCallback(this, callback));
    }
}
