/*
 * Forwards a tap to the owning cover's DLNA action listener to show the projection introduction,
 * doing nothing while that listener is null.
 */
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
        if (cover.dlnaActionListener != null) {
            cover.dlnaActionListener.onProjectionScreenIntroduce();
        }
    }
}
