/*
 * Passes each volume change reported by VolumeChangeObserver to the splash video view. Nothing is
 * passed while the activity holds no video view.
 */
package com.belrafen.cinema.pad.activity.splash;

import com.belrafen.cinema.pad.utils.VolumeChangeObserver;

/**
 * Forwards volume changes to the splash video view.
 */
class SplashVolumeChangeListener implements VolumeChangeObserver.VolumeChangeListener {

    private final SplashActivity activity;

    SplashVolumeChangeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeChanged(int currVolume) {
        if (activity.splashVideoView != null) {
            activity.splashVideoView.onVolumeChanged(currVolume);
        }
    }
}
