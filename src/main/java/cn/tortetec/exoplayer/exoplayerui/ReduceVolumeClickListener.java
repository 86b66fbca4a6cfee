/*
 * Forwards a tap on the reduce-volume control to the control view's DLNA action listener, and
 * skips it when that listener is null.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class ReduceVolumeClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    ReduceVolumeClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View v) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onProScreenReduceVolume();
    }
}
