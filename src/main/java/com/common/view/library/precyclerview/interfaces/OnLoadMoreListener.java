package com.common.view.library.precyclerview.interfaces;

/**
 * Called when the list is scrolled to its last item.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
