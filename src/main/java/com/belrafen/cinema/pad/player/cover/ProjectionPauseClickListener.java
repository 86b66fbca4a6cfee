package com.belrafen.cinema.pad.player.cover;

import android.view.View;

class ProjectionPauseClickListener implements View.OnClickListener {

    final PlayerStatusCover cover;

    ProjectionPauseClickListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View view) {
        // Forwards the tap to the warning layout's pause action; a null layout is skipped.
        if (cover.mobileWarningLayout != null) {
            cover.mobileWarningLayout.onPauseProjection();
        }
    }
}
