package com.belrafen.cinema.pad.player.cover;

import android.view.View;

/**
 * 点击投屏引导进行展示
 */
class ProjectionIntroClickListener implements View.OnClickListener {

    final PlayerStatusCover cover;

    ProjectionIntroClickListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View view) {
        // Forwards the tap to the cover's mobile warning layout, and does nothing while that
        // layout is null.
        if (cover.mobileWarningLayout != null) {
            cover.mobileWarningLayout.onProjectionScreenIntroduce();
        }
    }
}
