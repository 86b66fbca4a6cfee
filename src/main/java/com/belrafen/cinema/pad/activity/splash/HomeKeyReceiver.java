/*
 * Tracks whether the splash screen has left the foreground by setting the activity's isBackground
 * flag from system broadcasts: closing system dialogs for one of four reasons, or the screen
 * turning off, sets it, and unlocking clears it.
 */
package com.belrafen.cinema.pad.activity.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Home 键、最近任务、锁屏广播：标记启动页已退到后台
 */
class HomeKeyReceiver extends BroadcastReceiver {

    private final SplashActivity activity;

    HomeKeyReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra(SplashActivity.REASON_KEY);
            // Any other close-dialog reason, or none, leaves the flag unchanged.
            if (SplashActivity.HOME_KEY.equals(reason) || SplashActivity.RECENT_APPS_KEY.equals(reason)
                    || SplashActivity.LOCK_KEY.equals(reason) || SplashActivity.ASSIST_KEY.equals(reason)) {
                activity.isBackground = true;
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            activity.isBackground = true;
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // This is the only branch here that clears the flag.
            activity.isBackground = false;
        }
    }
}
