/*
 * Forwards a tap to the control view's DLNA action listener as an exit-projection-screen request,
 * and ignores it while that listener is null.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class ExitProjectionClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    ExitProjectionClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View v) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onExitProjectionScreen();
    }
}
