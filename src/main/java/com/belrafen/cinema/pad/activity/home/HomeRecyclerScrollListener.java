package com.belrafen.cinema.pad.activity.home;

import android.view.View;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.LRecyclerView;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.utils.TimerUtil;

class HomeRecyclerScrollListener implements LRecyclerView.LScrollListener {
    final YoungModelHomeActivity activity;

    HomeRecyclerScrollListener(YoungModelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(int newState) {
        // State 0 is idle. It restarts the 5 second log push timer and resumes the image loads
        // paused during scrolling.
        if (newState == 0) {
            TimerUtil.timer(5000L, new HomeRecyclerScrollTimerCallback(this));
            // At the very top, the title bar is hidden.
            if (this.activity.recyclerView.computeVerticalScrollOffset() == 0) {
                this.activity.titleLayout.setVisibility(View.GONE);
            }

            Glide.with(PumpkinApplication.getInstance().getApplicationContext()).resumeRequests();
        } else {
            Glide.with(PumpkinApplication.getInstance().getApplicationContext()).pauseRequests();
            TimerUtil.cancel();
        }

    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
        // Shown only when a single scroll step moves down more than titleHeight. A smaller or
        // upward step hides it.
        if (distanceY > activity.titleHeight) {
            activity.titleLayout.setVisibility(View.VISIBLE);
        } else {
            activity.titleLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }
}
