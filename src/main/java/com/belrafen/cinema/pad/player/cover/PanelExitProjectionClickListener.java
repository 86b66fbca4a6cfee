/*
 * Forwards a click to onExitProjectionScreen on the cover's dlnaActionListener, which is read on
 * each click; a null listener makes the click a no-op.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

/**
 * 退出投屏
 */
class PanelExitProjectionClickListener implements View.OnClickListener {

    /** 这是这个类的所有者 */
    final PlayerStatusCover cover;

    PanelExitProjectionClickListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View view) {
        if(cover.dlnaActionListener != null) {
            cover.dlnaActionListener.onExitProjectionScreen();
        }
    }
}
