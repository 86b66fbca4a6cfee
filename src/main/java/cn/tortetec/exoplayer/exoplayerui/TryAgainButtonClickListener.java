/*
 * Forwards a tap to the control view's DLNA action listener as a try-again request; the tap is
 * ignored while no listener is set.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class TryAgainButtonClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    TryAgainButtonClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View view) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onTryAgain();
    }
}
