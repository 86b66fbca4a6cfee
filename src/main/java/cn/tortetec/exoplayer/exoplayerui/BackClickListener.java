/*
 * Forwards a tap on the back control to the control view's DLNA action listener as onBack, and
 * ignores the tap while no listener is set.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    BackClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View v) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onBack();
    }
}
