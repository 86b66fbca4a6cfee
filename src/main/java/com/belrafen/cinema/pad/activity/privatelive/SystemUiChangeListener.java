/*
 * Reacts to every system UI visibility change by calling AppUtil.hideBottomUIMenu on the activity,
 * so the bottom menu is hidden again whenever it comes back.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.view.View;

import cn.tortetec.exoplayer.utils.AppUtil;

class SystemUiChangeListener implements View.OnSystemUiVisibilityChangeListener {
    final PrivateLiveActivity activity;

    SystemUiChangeListener(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        AppUtil.hideBottomUIMenu(activity);
    }
}
