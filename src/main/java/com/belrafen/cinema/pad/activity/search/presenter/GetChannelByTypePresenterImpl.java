/*
 * Presenter that relays channel requests from a view to a model and the model's answers back. Each
 * request passes its arguments and this object, as callback, to the model; each callback overload
 * forwards its result or failure to one view method.
 */
package com.belrafen.cinema.pad.activity.search.presenter;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelByTypeCallback;
import com.belrafen.cinema.pad.activity.search.mode.GetChannelByTypeMode;
import com.belrafen.cinema.pad.activity.search.mode.GetChannelByTypeModeImpl;
import com.belrafen.cinema.pad.activity.search.view.GetChannelByTypeView;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeResult;
import com.belrafen.cinema.pad.entity.search.RandomChannelResult;

public class GetChannelByTypePresenterImpl implements GetChannelByTypePresenter, GetChannelByTypeCallback {

    private GetChannelByTypeMode mode;
    private GetChannelByTypeView view;

    public GetChannelByTypePresenterImpl(GetChannelByTypeView view) {
        // The model is built here rather than passed in, so each presenter owns its own instance.
        mode = new GetChannelByTypeModeImpl();
        this.view = view;
    }

    @Override
    public void getChannelByType(String type, String sort, int page, int pageSize) {
        mode.getChannelByType(type,sort, page, pageSize, this);
    }

    @Override
    public void joinChannel(JoinChannelBody body) {
        mode.joinChannel(body,this);
    }

    @Override
    public void randomChannel() {
        mode.randomChannel(this);
    }


    @Override
    public void getChannelByType(GetChannelByTypeResult entity) {
        view.getChannelByType(entity);
    }

    @Override
    public void joinChannel(JoinChannelEntity entity) {
        view.joinChannel(entity);
    }

    /**
     * Join failures reach the view with their message through joinError, separate from onFailure,
     * which calls loadingError with no message.
     */
    @Override
    public void joinFailed(String msg) {
        view.joinError(msg);
    }

    @Override
    public void randomChannel(RandomChannelResult entity) {
        view.randomChannel(entity);
    }

    @Override
    public void onFailure() {
        view.loadingError();
    }
}
