/*
 * Detects when a horizontal list has been scrolled forward to its end and asks the subclass to
 * load more. onScrolled records the direction of the latest scroll step. When scrolling stops,
 * onScrollStateChanged fires onLoadMore only if the last item is fully visible and that step moved
 * forward.
 */
package com.belrafen.cinema.pad.activity.moviedetail.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnHorizontalLoadMoreListener extends RecyclerView.OnScrollListener {



    /**
     * Holds only the direction of the latest onScrolled step, not of the whole gesture.
     */
    private boolean scrolledForward = false;

    public OnHorizontalLoadMoreListener() {
        super();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Assumes a LinearLayoutManager. Any other manager throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager)
                recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // This is the index of the last item. For example, 10 items give 9, so loading fires
            // once item 9 is fully visible.
            int itemCount = layoutManager.getItemCount() - 1;
            if (lastCompletelyVisibleItemPosition == itemCount) {
                if (scrolledForward) onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Any dx of zero or less, such as a leftward step, clears the flag. This keeps a backward
        // scroll that ends at the end from loading.
        this.scrolledForward = dx > 0;
        this.onScrolled(scrolledForward);
    }

    public abstract void onLoadMore();

    /**
     * Receives true when the step moved forward (dx > 0), once for each scroll callback.
     */
    public abstract void onScrolled(boolean direction);
}
