/*
 * Forwards a tap to the small video cover's listener and asks it to finish; the tap is ignored
 * while that listener is null.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

class SmallVideoBackClickListener implements View.OnClickListener {

    final SmallVideoCover cover;

    SmallVideoBackClickListener(SmallVideoCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View view) {
        if (cover.coverListener != null) {
            cover.coverListener.finish();
        }
    }
}
