/*
 * On a playback error, unchecks the splash view's toggle and calls its completion callback if one
 * is set, leaving playState untouched. Returning false reports the error as not handled.
 */
package com.belrafen.cinema.pad.view;

import android.media.MediaPlayer;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

class SplashErrorListener implements MediaPlayer.OnErrorListener {

    final SplashVideoView splashView;
    SplashErrorListener (SplashVideoView splashView){
        this.splashView = splashView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        BelrafenLogUtil.d("SplashVideoView_tag", "---MediaPlayer onError---");
        splashView.toggleView.setChecked(false);
        if (splashView.completeCallback != null){
            splashView.completeCallback.onComplete();
        }

        return false;
    }
}
