/*
 * Pauses Glide image requests while the list is moving and resumes them when scrolling stops, so
 * images are only fetched while the list is idle.
 */
package com.belrafen.cinema.pad.activity.collect;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.LRecyclerView;

class ScrollListener implements LRecyclerView.LScrollListener {

    private final MovieCollectActivity activity;

    ScrollListener(MovieCollectActivity activity) {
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
        // 0: scroll idle
        if (state == 0) {
            // Glide.with on a destroyed activity throws, so the call is skipped once the activity
            // is finishing.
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
