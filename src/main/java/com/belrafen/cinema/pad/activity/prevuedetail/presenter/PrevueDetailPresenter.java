/*
 * Links the trailer screen's view to the model. A view call starts a request, the presenter passes
 * itself as the callback, and each result or failure is relayed to the matching view method. The
 * presenter holds no state beyond its view and model references, so nothing is cached or filtered
 * between model and view.
 */
package com.belrafen.cinema.pad.activity.prevuedetail.presenter;

import com.belrafen.cinema.pad.activity.prevuedetail.model.IPrevueDetailModel;
import com.belrafen.cinema.pad.activity.prevuedetail.model.PrevueDetailCallback;
import com.belrafen.cinema.pad.activity.prevuedetail.model.PrevueDetailModel;
import com.belrafen.cinema.pad.activity.prevuedetail.view.IPrevueDetailView;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevueDetailResult;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevuePlayUrlResult;

public class PrevueDetailPresenter implements IPrevueDetailPresenter, PrevueDetailCallback {
    IPrevueDetailView view;
    IPrevueDetailModel model;
    public PrevueDetailPresenter(IPrevueDetailView view) {
        this.view = view;
        // Each presenter builds its own model at construction, and callers have no way to supply a
        // different one.
        model = new PrevueDetailModel();
    }

    @Override
    public void getPrevueDetailSuccess(PrevueDetailResult result) {
        view.getPrevueDetailSuccess(result);
    }

    @Override
    public void getPrevueMovieDetail(String id) {
        // Passing this makes the presenter the callback, so the result comes back through
        // getPrevueDetailSuccess or onFailed.
        model.getPrevueMovieDetail(id, this);
    }

    @Override
    public void getPrevuePlayUrl(String seriesId, String mediaId) {
        model.getPrevuePlayUrl(seriesId, mediaId, this);
    }

    @Override
    public void getPrevuePlayUrlSuccess(PrevuePlayUrlResult result) {
        view.getPrevuePlayUrlSuccess(result);
    }

    @Override
    public void onFailed(String message) {
        view.onFailed(message);
    }
}
