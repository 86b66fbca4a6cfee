package com.belrafen.cinema.pad.view.pager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the direction of each finished scroll once, when the list comes to rest: towards the
 * bottom or top of a vertical list, towards the right or left of a horizontal one.
 */
public abstract class DirectionScrollListener extends RecyclerView.OnScrollListener {

    private int totalDx;
    private int totalDy;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        totalDx += dx;
        totalDy += dy;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (totalDy > 0) {
            onScrollBottomFromTop();
        } else if (totalDy < 0) {
            onScrollTopFromBottom();
        }
        if (totalDx > 0) {
            onScrollRightFromLeft();
        } else if (totalDx < 0) {
            onScrollLeftFromRight();
        }
        totalDx = 0;
        totalDy = 0;
    }

    /** The list moved on towards its end (content scrolled up). */
    public void onScrollBottomFromTop() {
    }

    /** The list moved back towards its start (content scrolled down). */
    public void onScrollTopFromBottom() {
    }

    /** The list moved on to the right (next pages). */
    public void onScrollRightFromLeft() {
    }

    /** The list moved back to the left (previous pages). */
    public void onScrollLeftFromRight() {
    }
}
