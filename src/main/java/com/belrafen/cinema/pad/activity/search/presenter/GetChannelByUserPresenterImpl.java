/*
 * Presenter that forwards a paged request for the user's channels to a model, passing itself as
 * callback, and sends the model's answer or failure on to the view.
 */
package com.belrafen.cinema.pad.activity.search.presenter;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelByUserCallback;
import com.belrafen.cinema.pad.activity.search.mode.GetChannelByUserMode;
import com.belrafen.cinema.pad.activity.search.mode.GetChannelByUserModeImpl;
import com.belrafen.cinema.pad.activity.search.view.GetChannelByUserView;
import com.belrafen.cinema.pad.entity.search.CreateChannelHistoryEntity;

public class GetChannelByUserPresenterImpl implements GetChannelByUserPresenter, GetChannelByUserCallback {

    private GetChannelByUserMode mode;
    private GetChannelByUserView view;

    public GetChannelByUserPresenterImpl(GetChannelByUserView view) {
        mode = new GetChannelByUserModeImpl();
        this.view = view;
    }

    @Override
    public void getChannelByUser(int page, int pageSize) {
        mode.getChannelByUser(page,pageSize,this);
    }

    /**
     * This overload has the same name as the request method but takes the result entity, so it is
     * the callback; it hands the entity to view.getMyChannel.
     */
    @Override
    public void getChannelByUser(CreateChannelHistoryEntity entity) {
        view.getMyChannel(entity);
    }

    @Override
    public void onFailure() {
        view.loadingError();
    }


}
