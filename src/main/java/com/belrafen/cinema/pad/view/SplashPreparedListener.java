/*
 * Once the media is prepared, turns looping off and installs a seek-complete listener that holds
 * this object, so the stored VideoView starts playing again after any seek.
 */
package com.belrafen.cinema.pad.view;

import android.media.MediaPlayer;
import android.widget.VideoView;

class SplashPreparedListener implements MediaPlayer.OnPreparedListener {
    final SplashVideoView splashView;
    final VideoView videoView;

    SplashPreparedListener(SplashVideoView splashView, VideoView videoView){
        this.splashView = splashView;
        this.videoView = videoView;

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(false);
        mp.setOnSeekCompleteListener(new SplashSeekCompleteListener(this));
    }
}
