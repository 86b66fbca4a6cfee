/*
 * Starts trailer network requests through RequestManager. It wraps the caller's callback in an
 * observer, which later forwards the result or the failure message back to it.
 */
package com.belrafen.cinema.pad.activity.prevuedetail.model;

import com.belrafen.cinema.pad.network.RequestManager;

public class PrevueDetailModel implements IPrevueDetailModel {
    @Override
    public void getPrevueMovieDetail(String id, PrevueDetailCallback callback) {
        RequestManager.get_prevue_list(id, new PrevueDetailResultObserver(this, callback));
    }

    @Override
    public void getPrevuePlayUrl(String seriesId, String mediaId, PrevueDetailCallback callback) {
        // The third argument is a fixed string, so every play-address request sends the same value
        // whatever the caller does.
        RequestManager.get_prevue_play_url(seriesId, mediaId, "VERTICAL",
            new PrevuePlayUrlObserver(this, callback));
    }
}
