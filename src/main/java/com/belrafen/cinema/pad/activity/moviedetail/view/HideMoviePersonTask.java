/*
 * A Runnable that hides the cover's bottom person layout and its play image, but only while that
 * layout is showing.
 */
package com.belrafen.cinema.pad.activity.moviedetail.view;

import android.view.View;

final class HideMoviePersonTask implements Runnable {

    final MpVideoCover cover;

    @Override
    public final void run() {

        if (cover.getLayout_bottom_movie_person().isShowing()) {
            cover.getLayout_bottom_movie_person().hide();
            // GONE also frees the image's layout space, not just its pixels.
            cover.getImg_mp_play().setVisibility(View.GONE);
        }

    }

    HideMoviePersonTask(MpVideoCover mpVideoCover) {
        this.cover = mpVideoCover;
    }
}
