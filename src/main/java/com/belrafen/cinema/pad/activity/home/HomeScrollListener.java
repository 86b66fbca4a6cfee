/*
 * Tracks which home items stay on screen. When scrolling settles, it stores the first and last
 * visible positions on the activity for the log data that HomeScrollTimerCallback pushes after the
 * delay.
 */
package com.belrafen.cinema.pad.activity.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.utils.TimerUtil;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final YoungModelHomeActivity activity;
    final LinearLayoutManager layoutManager;

    HomeScrollListener(YoungModelHomeActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // On idle, records the visible range and pushes the log data after 5 seconds. Any other
        // state cancels the pending timer.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
            // laid out, and that value is stored unchanged.
            this.activity.previewStartIndex = this.layoutManager.findFirstVisibleItemPosition();
            // maxRetry holds the last visible position here.
            this.activity.maxRetry = this.layoutManager.findLastVisibleItemPosition();
            TimerUtil.timer(5000L, new HomeScrollTimerCallback(this));
        } else {
            TimerUtil.cancel();
        }
    }
}
