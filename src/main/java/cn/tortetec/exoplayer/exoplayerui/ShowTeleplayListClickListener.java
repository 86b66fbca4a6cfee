/*
 * Forwards a tap to the control view's DLNA action listener as onShowTeleplayList, and does
 * nothing while that listener is null.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class ShowTeleplayListClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    ShowTeleplayListClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View view) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onShowTeleplayList();
    }
}
