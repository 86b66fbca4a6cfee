/*
 * Forwards a tap to the control view's DLNA action listener as a next-episode request, and ignores
 * it while that listener is null.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class NextEpisodeClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    NextEpisodeClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View view) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onProScreenNextEpisode();
    }
}
