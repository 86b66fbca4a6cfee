/*
 * Connects the web view's new-version check to the app's update checker. Each checkNewAppVersion
 * call builds a new CheckAppUtil and runs checkUpdate with true and the owning activity.
 */
package com.belrafen.cinema.pad.activity.web;

import com.belrafen.cinema.pad.utils.CheckAppUtil;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseCheckNewAppVersionListener;

/**
 * check app version api
 *
 */
class CheckAppVersionListener implements OnBaseCheckNewAppVersionListener {

    final NewWebViewActivity activity;

    CheckAppVersionListener(NewWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkNewAppVersion() {
        new CheckAppUtil().checkUpdate(true, activity);
    }
}
