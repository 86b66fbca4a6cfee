/*
 * Entry points the view calls to start the two trailer requests.
 */
package com.belrafen.cinema.pad.activity.prevuedetail.presenter;

public interface IPrevueDetailPresenter {
    void getPrevueMovieDetail(String id);
    void getPrevuePlayUrl(String seriesId, String mediaId);
}
