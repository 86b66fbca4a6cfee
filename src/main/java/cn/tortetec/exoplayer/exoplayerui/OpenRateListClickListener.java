/*
 * Forwards a tap to the control view's DLNA action listener to open the rate list, and does
 * nothing when no listener is set.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class OpenRateListClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    OpenRateListClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View v) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onOpenRateList();
    }
}
