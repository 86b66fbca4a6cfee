/*
 * Forwards a click to onTryAgain on the cover's dlnaActionListener, which is read at click time;
 * while that field is null the click does nothing.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

/**
 * 重试
 */
class DialogClickListener implements View.OnClickListener {

    /** 这是这个类的所有者 */
    final PlayerStatusCover cover;

    DialogClickListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View view) {
        if(cover.dlnaActionListener != null) {
            cover.dlnaActionListener.onTryAgain();
        }
    }
}
