/*
 * Declares the two asynchronous trailer requests; each one reports its outcome through the
 * callback passed in.
 */
package com.belrafen.cinema.pad.activity.prevuedetail.model;

public interface IPrevueDetailModel {
    void getPrevueMovieDetail(String id, PrevueDetailCallback callback);
    void getPrevuePlayUrl(String seriesId, String mediaId, PrevueDetailCallback callback);
}
