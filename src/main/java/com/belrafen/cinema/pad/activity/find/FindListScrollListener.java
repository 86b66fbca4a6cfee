/*
 * Stops inline playback when the grid starts moving and pauses Glide image loads until scrolling
 * settles to idle, where the loads resume.
 */
package com.belrafen.cinema.pad.activity.find;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

class FindListScrollListener extends RecyclerView.OnScrollListener {
    final FindListContentFragment fragment;

    FindListScrollListener(FindListContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.isScrolling = false;
            Glide.with(fragment).resumeRequests();
            return;
        }
        // isScrolling makes the pause-and-reset run once per gesture, not on every change from
        // dragging to settling.
        if (!fragment.isScrolling) {
            fragment.pause();
            fragment.recycled();
        }
        fragment.isScrolling = true;
        Glide.with(fragment).pauseRequests();
    }

}
