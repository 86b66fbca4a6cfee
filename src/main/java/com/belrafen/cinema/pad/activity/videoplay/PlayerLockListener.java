/*
 * Copies the player view's lock state into the activity's isSpeedBlocked flag. While
 * isFindJumpPlay is set, the watch-movie button is hidden when locked and shown when unlocked.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerView;

class PlayerLockListener implements ExoPlayerView.OnPlayerViewLockListener {
    final PlayActivity activity;

    PlayerLockListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLockListener(boolean locked) {
        activity.isSpeedBlocked = locked;
        if (activity.isFindJumpPlay) {
            if (locked) {
                activity.watchMovieButton.setVisibility(View.GONE);
            } else {
                activity.watchMovieButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
