/*
 * Forwards a tap to the owning cover's DLNA action listener as a request to start projection; it
 * is ignored while that listener is null.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

class ProjectionPlayClickListener implements View.OnClickListener {

    final PlayerStatusCover cover;

    ProjectionPlayClickListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View view) {
        if (cover.dlnaActionListener != null) {
            cover.dlnaActionListener.onPlayProjection();
        }
    }
}
