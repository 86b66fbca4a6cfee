/*
 * Presenter that creates its own SplashModeImpl and registers itself as the callback for every
 * request. It passes client id results and failures on to the view.
 */
package com.belrafen.cinema.pad.activity.splash.presenter;

import com.belrafen.cinema.pad.activity.splash.entity.GetClientIdResult;
import com.belrafen.cinema.pad.activity.splash.entity.SplashEntity;
import com.belrafen.cinema.pad.activity.splash.mode.OnSplashCallback;
import com.belrafen.cinema.pad.activity.splash.mode.SplashMode;
import com.belrafen.cinema.pad.activity.splash.mode.SplashModeImpl;
import com.belrafen.cinema.pad.activity.splash.view.SplashView;

public class SplashPresenterImpl implements SplashPresenter,OnSplashCallback {

    private SplashMode mode;
    private SplashView view;

    public SplashPresenterImpl(SplashView view){
        // The model is created here rather than passed in, so each presenter sends requests
        // through its own SplashModeImpl.
        mode = new SplashModeImpl();
        this.view = view;
    }

    @Override
    public void getClientId() {
        mode.getClientId(this);
    }

    @Override
    public void getSplashImage(String areaCode, String macAddress) {
        mode.getSplashImage(areaCode, macAddress, this);
    }

    @Override
    public void onGetImageSuccess(SplashEntity getImageResult) {

    }


    @Override
    public void onGetClientIdSuccess(GetClientIdResult getClientIdResult) {
        view.getClientIdSuccess(getClientIdResult);
    }

    @Override
    public void onFailure(int type) {
        // The type code reaches the view unchanged: 0 for the splash image request, 1 for the
        // client id request.
        view.loadError(type);
    }

}
