/*
 * Forwards a tap to the control view's DLNA action listener as onPauseProjection; while that
 * listener is null the tap is ignored.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class PauseProjectionClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    PauseProjectionClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View v) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onPauseProjection();
    }
}
