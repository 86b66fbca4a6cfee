/*
 * Forwards a click to onOpenRateList on the cover's dlnaActionListener, which is looked up at
 * click time; while that field is null the click has no effect.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

/**
 * 倍率
 */
class OpenRateListClickListener implements View.OnClickListener {

    /** 这是这个类的所有者 */
    final PlayerStatusCover cover;

    OpenRateListClickListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View view) {
        //倍率
        if (cover.dlnaActionListener != null) {
            cover.dlnaActionListener.onOpenRateList();
        }
    }
}
