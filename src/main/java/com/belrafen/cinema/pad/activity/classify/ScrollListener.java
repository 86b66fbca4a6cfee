/*
 * Pauses Glide image requests while the grid is dragged or flung, and resumes them once scrolling
 * is idle; the other scroll callbacks do nothing.
 */
package com.belrafen.cinema.pad.activity.classify;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.LRecyclerView;

class ScrollListener implements LRecyclerView.LScrollListener {
    @NonNull
    final MovieClassifyActivity activity;

    ScrollListener(@NonNull MovieClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {

    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The isFinishing checks skip Glide.with on a closing activity. activity.activity is
            // the screen's self-reference, set in onCreate.
            if (!activity.activity.isFinishing()) {
                Glide.with(activity.activity).resumeRequests();
            }
        } else {
            if (!activity.activity.isFinishing()) {
                Glide.with(activity.activity).pauseRequests();
            }
        }
    }
}
