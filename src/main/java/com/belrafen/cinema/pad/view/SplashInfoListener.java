/*
 * Media info listener for the splash video. It returns false for every event, so no info event is
 * treated as handled.
 */
package com.belrafen.cinema.pad.view;

import android.media.MediaPlayer;

class SplashInfoListener implements android.media.MediaPlayer.OnInfoListener {
    private final SplashVideoView splashView;

    SplashInfoListener(SplashVideoView SplashVideoView) {
        this.splashView = SplashVideoView;
    }

    @Override
    public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
        return false;
    }
}
