/*
 * Connects a preview view to the model in both directions. Each request method forwards its
 * arguments to the model and passes this presenter as the callback. Each callback method then
 * hands the result or error text unchanged to the view. The constructor creates a new
 * SplendidPreviewModelImpl for each presenter and keeps the view for the presenter's lifetime.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.presenter;

import com.belrafen.cinema.pad.activity.splendidpreview.model.ISplendidPreviewModel;
import com.belrafen.cinema.pad.activity.splendidpreview.model.SplendidPreviewCallback;
import com.belrafen.cinema.pad.activity.splendidpreview.model.SplendidPreviewModelImpl;
import com.belrafen.cinema.pad.activity.splendidpreview.view.ISplendidPreviewView;
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResultNew;

public class SplendidPreviewPresenterImpl implements ISplendidPreviewPresenter, SplendidPreviewCallback {

    ISplendidPreviewView view;
    ISplendidPreviewModel model;


    public SplendidPreviewPresenterImpl(ISplendidPreviewView view) {
        this.view = view;
        this.model = new SplendidPreviewModelImpl();
    }

    @Override
    public void getCategoryValueById(String ts, String token, String category_id) {
        // Passing this makes the presenter's own callback methods receive the response.
        this.model.getCategoryValueById(ts, token, category_id, this);
    }

    @Override
    public void getCategoryValueByIdSuccess(PreviewPlayListItemResult result) {
        this.view.getCategoryValueByIdSuccess(result);
    }

    @Override
    public void getTraillerPlayUrl(String ts, String token, String movie_id) {
        model.getTraillerPlayUrl(ts, token, movie_id, this);
    }

    @Override
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlResultNew result) {
        this.view.getTraillerPlayUrlSuccess(result);
    }


    @Override
    public void onFailed(String errormsg) {
        // Failures from both request types arrive here, so the view cannot tell from this call
        // which request failed.
        this.view.onFailed(errormsg);
    }
}
