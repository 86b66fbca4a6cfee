/*
 * Scroll listener that records the fragment list's visible range after each scroll into fragment
 * fields; the state-change callback only delegates to the superclass.
 */
package com.belrafen.cinema.pad.activity.downloadmovie;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滚动监听器
 */
class DownloadScrollListener extends RecyclerView.OnScrollListener {
    DownloadScrollListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    final DownloadFragment fragment;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    // 可见的 position
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // These are updated on every onScrolled call: first visible position into childOffset,
        // last into spareCounter, and attached child count into tempCounter.
        fragment.childOffset = fragment.layoutManager.findFirstVisibleItemPosition();
        fragment.spareCounter = fragment.layoutManager.findLastVisibleItemPosition();
        fragment.tempCounter = fragment.layoutManager.getChildCount();
    }
}
