/*
 * Sits between the main screen's view and its data layer. Each request method hands the call to a
 * MainModeImpl built in the constructor and passes itself as the callback. Each callback method
 * then relays the result unchanged to the view.
 */
package com.belrafen.cinema.pad.activity.main.presenter;

import com.belrafen.cinema.pad.activity.main.mode.MainMode;
import com.belrafen.cinema.pad.activity.main.mode.MainModeImpl;
import com.belrafen.cinema.pad.activity.main.mode.OnMainCallBack;
import com.belrafen.cinema.pad.activity.main.view.MainView;
import com.belrafen.cinema.pad.entity.AppInfoEntity;
import com.belrafen.cinema.pad.entity.DispatchCDNStatusResult;

public class MainPresenterImpl implements MainPresenter, OnMainCallBack {
    private MainView view;
    private MainMode mode;

    public MainPresenterImpl(MainView view){
        this.view = view;
        mode = new MainModeImpl();
    }

    @Override
    public void getDispatchCdnStatus(String env) {
        mode.getDispatchCdnStatus(env,this);
    }

    @Override
    public void getDispatchCdnStatusSuccess(DispatchCDNStatusResult cdnStatusResult) {
        view.getDispatchCdnStatusSuccess(cdnStatusResult);
    }

    @Override
    public void getNewApp(String env, int version_code, int apkType) {
        mode.getNewApp(env, version_code, apkType,this);
    }

    /**
     * This is the result half of the overloaded getNewApp pair. The three-argument form starts the
     * request, and this one receives the entity back from the mode layer.
     */
    @Override
    public void getNewApp(AppInfoEntity entity) {
        view.getNewApp(entity);
    }
}
