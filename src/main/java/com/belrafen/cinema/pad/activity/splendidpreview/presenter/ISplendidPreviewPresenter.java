/*
 * Requests a preview screen can make; their results come back through the view interface, not as
 * return values.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.presenter;

public interface ISplendidPreviewPresenter {

    void getCategoryValueById(String ts, String token, String category_id);


    void getTraillerPlayUrl(String pumpkin, String token, String trailerId);
}
