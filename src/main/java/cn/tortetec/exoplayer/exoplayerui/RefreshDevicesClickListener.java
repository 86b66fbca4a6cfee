/*
 * Forwards a tap to the control view's DLNA action listener as a request to refresh the device
 * list, and ignores it when no listener is set.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.view.View;

class RefreshDevicesClickListener implements View.OnClickListener {
    final ExoPlayerControlView controlView;

    RefreshDevicesClickListener(ExoPlayerControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View view) {
        if (controlView.mDlnaActionListener != null) controlView.mDlnaActionListener.onRefreshDevicesList();
    }
}
