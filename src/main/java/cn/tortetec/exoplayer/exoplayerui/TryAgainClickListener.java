/*
 * Sends a tap to onTryAgain on the control view's DLNA action listener, and skips it while that
 * listener is null.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class TryAgainClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    TryAgainClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View v) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onTryAgain();
    }
}
