/*
 * Click listener whose onClick does nothing. The stored cover is never read.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final PlayerStatusCover cover;

    NoOpClickListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onClick(View v) {

    }
}
