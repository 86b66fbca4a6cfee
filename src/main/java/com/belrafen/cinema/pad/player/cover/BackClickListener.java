/*
 * Click handler that forwards a back tap to the cover's DLNA action listener. It does nothing
 * while that listener is null.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final PlayerStatusCover cover;

    BackClickListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View v) {
        if (cover.dlnaActionListener != null) {
            cover.dlnaActionListener.onBack();
        }
    }
}
