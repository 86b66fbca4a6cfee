/*
 * Connects an IFindView to a FindModelImpl. Load methods forward to the model with this presenter
 * as the listener, and the listener methods pass each result unchanged to the view. List and type
 * requests both report failure through the single onFailure.
 */
package com.belrafen.cinema.pad.activity.find.presenter;

import com.belrafen.cinema.pad.activity.find.model.FindModelImpl;
import com.belrafen.cinema.pad.activity.find.model.IFindModel;
import com.belrafen.cinema.pad.activity.find.model.OnCallBackFindListener;
import com.belrafen.cinema.pad.activity.find.view.IFindView;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryTypeEntity;
import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityRespon;
import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityResult;

public class FindPresenterImpl implements IFindPresenter, OnCallBackFindListener {

    /**
     * Set in the constructor and used by every result method, so a null view throws when a result
     * returns.
     */
    private IFindView view;
    private IFindModel model = new FindModelImpl();

    public FindPresenterImpl(IFindView view) {
        this.view = view;
    }

    @Override
    public void loadFindList(String recordSum, int startRecord, int typePosition) {
        model.loadFindDataList(recordSum, startRecord, typePosition, this);
    }

    @Override
    public void loadFindTypeList(String sortType) {
        model.loadFindTypeDataList(sortType, this);
    }

    /**
     * The model sends the log without a listener, so nothing comes back to this presenter or the
     * view.
     */
    @Override
    public void submitPlayShortLog(String currentPosition, SplendidEntityRespon splendidEntityRespon) {
        model.submitPlayShortLog(currentPosition, splendidEntityRespon);
    }

    @Override
    public void getFindListSuccess(SplendidEntityResult splendidEntityResult) {
        view.getFindListSuccess(splendidEntityResult);
    }

    @Override
    public void getFindTypeListSuccess(RenewCategoryTypeEntity renewCategoryTypeEntity) {
        view.getFindTypeListSuccess(renewCategoryTypeEntity);
    }

    @Override
    public void onFailure() {
        view.onFailure();
    }

}
