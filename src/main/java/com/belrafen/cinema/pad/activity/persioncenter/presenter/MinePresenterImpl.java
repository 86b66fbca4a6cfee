/*
 * Connects the person centre view to MineModelImpl. Each request method passes its page code to
 * the model, with this presenter as the listener. Each listener callback hands its result
 * unchanged to the matching view method. The presenter keeps no state beyond the model and the
 * view it was built with.
 */
package com.belrafen.cinema.pad.activity.persioncenter.presenter;

import com.belrafen.cinema.pad.activity.persioncenter.mode.IMineModel;
import com.belrafen.cinema.pad.activity.persioncenter.mode.MineModelImpl;
import com.belrafen.cinema.pad.activity.persioncenter.mode.OnMineListener;
import com.belrafen.cinema.pad.activity.persioncenter.view.IMineView;
import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.entity.user.UserPointsResult;
import com.belrafen.cinema.pad.entity.user.UserResult;

/**
 * Passes the person centre requests to MineModelImpl and its results to the view.
 */
public class MinePresenterImpl implements IMinePresenter, OnMineListener {

    private IMineModel mode;
    private IMineView view;

    public MinePresenterImpl(IMineView view) {
        // The model is created here rather than passed in, so each presenter has its own
        // MineModelImpl.
        mode = new MineModelImpl();
        this.view = view;
    }

    @Override
    public void getUserInfo(String pageCode) {
        mode.getUserInfo(pageCode, this);
    }

    @Override
    public void getUserPoints(String pageCode) {
        mode.getUserPoints(pageCode, this);
    }

    @Override
    public void getCustomerConfig(String pageCode) {
        mode.getCustomerConfig(pageCode, this);
    }

    @Override
    public void getInternationalUserData(String pageCode) {
        mode.getInternationalUserData(pageCode, this);
    }

    @Override
    public void updateUserPhoto(String pageCode) {
        // A photo update makes no request of its own. It reuses getUserInfo, so the fresh data
        // comes back through getUserInfoSuccess.
        mode.getUserInfo(pageCode, this);
    }

    @Override
    public void getUserInfoSuccess(UserResult result) {
        view.getUserInfoSuccess(result);
    }

    @Override
    public void getUserPointsSuccess(UserPointsResult pointsResult) {
        view.getUserPointsSuccess(pointsResult);
    }

    @Override
    public void getCustomerConfigSuccess(AboutMeResult result) {
        view.getCustomerConfigSuccess(result);
    }

    /**
     * The listener and the view use different names for this international data callback.
     */
    @Override
    public void onGetInternationalDataSuccess(UserResult result) {
        view.getInternationalUserDataSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        // All four requests share this one failure path. The call itself does not say which
        // request failed.
        view.onFailed(msg);
    }
}
