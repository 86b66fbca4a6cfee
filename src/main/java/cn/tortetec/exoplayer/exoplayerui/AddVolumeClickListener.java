/*
 * Forwards a tap on the add-volume control to the control view's DLNA action listener, and does
 * nothing while that listener is null.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class AddVolumeClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    AddVolumeClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View v) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onProScreenAddVolume();
    }
}
