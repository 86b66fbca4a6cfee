/*
 * Forwards a tap to the owning cover's DLNA action listener as a request to pause projection; it
 * is ignored while that listener is null.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

class ProjectionPauseClickListener implements View.OnClickListener {

    final PlayerStatusCover cover;

    ProjectionPauseClickListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View view) {
        if (cover.dlnaActionListener != null) {
            cover.dlnaActionListener.onPauseProjection();
        }
    }
}
