/*
 * Connects an IExpireView to an ExpireModelImpl that it creates itself. Requests from the view go
 * to the model with this presenter passed as the listener. The model's callbacks are then relayed
 * unchanged to the view, so every result reaches the view through the presenter.
 */
package com.belrafen.cinema.pad.activity.expire.presenter;

import com.belrafen.cinema.pad.activity.expire.model.ExpireModelImpl;
import com.belrafen.cinema.pad.activity.expire.model.IExpireModel;
import com.belrafen.cinema.pad.activity.expire.model.OnCallBackExpireListener;
import com.belrafen.cinema.pad.activity.expire.view.IExpireView;
import com.belrafen.cinema.pad.entity.expire.ExpireResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;

public class ExpirePresenterImpl implements IExpirePresenter, OnCallBackExpireListener {

    private IExpireView view;
    private IExpireModel model;

    public ExpirePresenterImpl(IExpireView view){
        this.view = view;
        this.model = new ExpireModelImpl();
    }

    @Override
    public void loadExpireDataList(String categoryId,int page_cnt,int pageNum) {
        model.loadExpireDataList(categoryId,page_cnt,pageNum,this);
    }

    @Override
    public void getTraillerPlayUrl(String movieId, String fileId) {
        model.getTraillerPlayUrl(movieId,fileId,this);
    }

    @Override
    public void getExpireListSuccess(ExpireResult result) {
        view.getExpireListSuccess(result);
    }

    /**
     * Failures of both the list and the trailer request end up in the view's single onFailure.
     */
    @Override
    public void onFailure() {
        view.onFailure();
    }

    @Override
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlResult result) {
        view.getTraillerPlayUrlSuccess(result);
    }
}
