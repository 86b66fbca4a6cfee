/*
 * When the fragment's preview list comes to rest (state 0), it stores the first and last visible
 * positions in previewStartIndex and previewLimit. It then arms a 5 s timer whose
 * ScrollStopTimerCallback pushes the fragment's log data. Any other state calls TimerUtil.cancel,
 * so a new drag within 5 s cancels the pending push.
 */
package com.belrafen.cinema.pad.activity.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.utils.TimerUtil;

class HomeFragmentPreviewScrollListener extends RecyclerView.OnScrollListener {

    final HomeFragment fragment;
    final LinearLayoutManager layoutManager;

    HomeFragmentPreviewScrollListener(HomeFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        if (state == 0) {
            fragment.previewStartIndex = layoutManager.findFirstVisibleItemPosition();
            fragment.previewLimit = layoutManager.findLastVisibleItemPosition();
            TimerUtil.timer(5000L, new ScrollStopTimerCallback(this));
        } else {
            TimerUtil.cancel();
        }
    }
}
