/*
 * When playback ends, resets the splash view's playState to 0, unchecks its toggle and calls the
 * completion callback if one is set.
 */
package com.belrafen.cinema.pad.view;

import android.media.MediaPlayer;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

class SplashCompletionListener implements MediaPlayer.OnCompletionListener {

    final SplashVideoView splashView;
    SplashCompletionListener(SplashVideoView splashView) {
        this.splashView = splashView;

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        BelrafenLogUtil.d("SplashVideoView_tag", "---MediaPlayer onCompletion---");
        splashView.playState = 0;
        splashView.toggleView.setChecked(false);
        if (splashView.completeCallback != null){
            splashView.completeCallback.onComplete();
        }

    }
}
