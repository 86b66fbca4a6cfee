package com.common.view.library.precyclerview.interfaces;

/**
 * Called when the list is pulled down and released, or set refreshing.
 */
public interface OnRefreshListener {
    void onRefresh();
}
