/*
 * Starts the VideoView held by the prepared listener each time a seek finishes, so every completed
 * seek resumes playback.
 */
package com.belrafen.cinema.pad.view;

import android.media.MediaPlayer;

class SplashSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final SplashPreparedListener splashPreparedListener;

    SplashSeekCompleteListener(SplashPreparedListener splashPreparedListener){
        this.splashPreparedListener = splashPreparedListener;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        splashPreparedListener.videoView.start();
    }
}
