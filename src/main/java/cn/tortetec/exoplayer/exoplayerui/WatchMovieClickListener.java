/*
 * Forwards a tap to the control view's watchMovieListener, not the DLNA listener, and does nothing
 * while that listener is null.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class WatchMovieClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    WatchMovieClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View view) {
        if (controlView.watchMovieListener != null) controlView.watchMovieListener.watchMovie();
    }
}
