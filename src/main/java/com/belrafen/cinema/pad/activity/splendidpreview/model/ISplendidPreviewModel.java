/*
 * Starts the two asynchronous preview requests; each reports its outcome through the
 * SplendidPreviewCallback it is given instead of returning it.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.model;

public interface ISplendidPreviewModel {

    void getCategoryValueById(String ts, String token, String category_id, SplendidPreviewCallback splendidPreviewCallback);

    void getTraillerPlayUrl(String ts, String token, String trailerId, SplendidPreviewCallback callback);
}
