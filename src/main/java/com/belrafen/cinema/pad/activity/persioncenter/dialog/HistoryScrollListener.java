/*
 * Pauses Glide image requests for the history dialog's context while the list scrolls and resumes
 * them once the scroll state returns to 0; the up, down and scrolled callbacks do nothing.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.LRecyclerView;

class HistoryScrollListener implements LRecyclerView.LScrollListener {
    final HistoryDialog owner;

    HistoryScrollListener(HistoryDialog historyDialog) {
        this.owner = historyDialog;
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
        // State 0 resumes requests and any other state pauses them; a null context skips both.
        if (state == 0) {
            if (owner.context != null) {
                Glide.with((Context) owner.context).resumeRequests();
            }
        } else {
            if (owner.context != null) {
                Glide.with((Context) owner.context).pauseRequests();
            }
        }
    }
}
