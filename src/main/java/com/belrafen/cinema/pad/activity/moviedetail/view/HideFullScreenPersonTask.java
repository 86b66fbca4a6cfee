/*
 * A Runnable that hides the full-screen cover's bottom person layout, its top layout and its play
 * image together. It does this only while the person layout is showing.
 */
package com.belrafen.cinema.pad.activity.moviedetail.view;

import android.view.View;

final class HideFullScreenPersonTask implements Runnable {

    final MpVideoFullScreenCover fullScreenCover;

    @Override
    public final void run() {

        // The check makes a second or late run do nothing once the person layout is already
        // hidden.
        if (fullScreenCover.getLayout_bottom_movie_person().isShowing()) {
            fullScreenCover.getLayout_bottom_movie_person().hide();
            fullScreenCover.getLayout_top().hide();
            fullScreenCover.getImg_mp_play().setVisibility(View.GONE);
        }

    }

    HideFullScreenPersonTask(MpVideoFullScreenCover mpVideoFullScreenCover) {
        this.fullScreenCover = mpVideoFullScreenCover;
    }
}
