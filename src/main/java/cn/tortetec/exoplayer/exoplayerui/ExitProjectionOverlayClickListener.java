/*
 * Sends a tap on its view to the control view's DLNA action listener as onExitProjectionScreen;
 * nothing happens while the listener is null.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class ExitProjectionOverlayClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    ExitProjectionOverlayClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View v) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onExitProjectionScreen();
    }
}
