/*
 * Click handler that asks the cover's DLNA action listener to refresh the device list. Nothing
 * happens while that listener is null.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

class RefreshDevicesClickListener implements View.OnClickListener {

    final PlayerStatusCover cover;

    RefreshDevicesClickListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View v) {
        if (cover.dlnaActionListener != null) {
            cover.dlnaActionListener.onRefreshDevicesList();
        }
    }
}
