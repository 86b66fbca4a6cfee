/*
 * Relays data between the view and the model. getYoungSelectModelData passes the uuid to the model
 * with this presenter as the callback. Success and failure then come back here and are handed to
 * the view unchanged, so the view only sees GetModelsResult objects or error strings.
 */
package com.belrafen.cinema.pad.activity.youngmodel.presenter;

import com.belrafen.cinema.pad.activity.youngmodel.model.IYoungSelectModelModel;
import com.belrafen.cinema.pad.activity.youngmodel.model.YoungSelectModelCallback;
import com.belrafen.cinema.pad.activity.youngmodel.model.YoungSelectModelModelImpl;
import com.belrafen.cinema.pad.activity.youngmodel.view.IYoungSelectModelView;
import com.belrafen.cinema.pad.entity.youngmodel.GetModelsResult;

public class YoungSelectModelPresenterImpl implements IYoungSelectModelPersenter, YoungSelectModelCallback {
    private IYoungSelectModelView view;
    private IYoungSelectModelModel model;

    public YoungSelectModelPresenterImpl(IYoungSelectModelView view){
        this.view = view;
        // The model is built here rather than passed in, so each presenter owns its own
        // YoungSelectModelModelImpl.
        model = new YoungSelectModelModelImpl();
    }

    @Override
    public void getYoungSelectModelData(String uuid) {
        // Passing this as the callback is what routes the asynchronous result back into the two
        // methods below.
        model.getYoungSelectModelData(uuid,this);
    }

    @Override
    public void getYoungSelectModelSuccess(GetModelsResult getModelsResult) {
         view.getYoungSelectModelSuccess(getModelsResult);
    }

    @Override
    public void onFail(String error) {
        view.onFail(error);
    }
}
