/*
 * When mqtt data fails it proceeds to the login check unless isConfRequesting is set, which
 * AppInfoResponseCallback does after a version-check timeout; success takes no action.
 */
package com.belrafen.cinema.pad.activity.splash;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

/**
 * Listener for the mqtt data request made from the splash screen.
 */
class SplashMqttListener implements PumpkinGlobal.OnRequestMqttListener {

    private final SplashActivity activity;

    SplashMqttListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetMqttDataSuccess() {
    }

    @Override
    public void onGetMqttDataFail() {
        if (!activity.isConfRequesting) {
            activity.checkLoginAndProceed();
        }
    }
}
