/*
 * Runnable that hides the cover's top, bottom and center containers and the locking text, but only
 * when at least one of the three containers is visible.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

class HideControlsRunnable implements Runnable {

    final PlayerStatusCover cover;

    HideControlsRunnable(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void run() {
        //判断容器是否显示
        if (cover.topContainer.getVisibility() == View.VISIBLE || cover.bottomContainer.getVisibility() == View.VISIBLE || cover.centerContainer.getVisibility() == View.VISIBLE) {
            cover.topContainer.setVisibility(View.GONE);
            cover.bottomContainer.setVisibility(View.GONE);
            // The locking text is hidden with the containers, but it is not part of the check
            // above. If all three containers are already gone, it keeps whatever visibility it
            // has.
            cover.lockingText.setVisibility(View.GONE);
            cover.centerContainer.setVisibility(View.GONE);
        }

    }
}
