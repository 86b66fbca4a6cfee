/*
 * Forwards a click to onExitProjectionScreen on the cover's dlnaActionListener, which is read when
 * the click happens, and does nothing while that field is null.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

/**
 * 退出投屏
 */
class ExitProjectionAltListener implements View.OnClickListener {

    /** 这是这个类的所有者 */
    final PlayerStatusCover cover;

    ExitProjectionAltListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View view) {
        if(cover.dlnaActionListener != null) {
            cover.dlnaActionListener.onExitProjectionScreen();
        }
    }
}
