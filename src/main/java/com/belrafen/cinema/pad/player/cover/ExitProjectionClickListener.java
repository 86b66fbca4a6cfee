/*
 * Click handler that asks the cover's DLNA action listener to exit projection. It is skipped while
 * that listener is null.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

class ExitProjectionClickListener implements View.OnClickListener {

    final PlayerStatusCover cover;

    ExitProjectionClickListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View v) {
        if (cover.dlnaActionListener != null) {
            cover.dlnaActionListener.onExitProjectionScreen();
        }
    }
}
