/*
 * Reacts to the splash login dialog: cancelling closes the splash activity, while confirming
 * starts the other channel SDKs, runs the update check and records that the first-start splash has
 * been passed.
 */
package com.belrafen.cinema.pad.activity.splash;

import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.view.customdialog.LoginDialogUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * Click listener for the login dialog shown on the splash screen.
 */
class SplashLoginDialogListener implements LoginDialogUtils.LoginDialogClickListener {

    private final SplashActivity activity;

    SplashLoginDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        activity.finish();
    }

    @Override
    public void ok() {
        PumpkinApplication.getInstance().initOtherChannelSDK();
        activity.checkUpdate();
        SPUtils.getInstance().saveBoolean("IS_FIRST_START_APP_SPLASH", false);
    }
}
