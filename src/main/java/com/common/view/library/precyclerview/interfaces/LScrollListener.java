package com.common.view.library.precyclerview.interfaces;

/**
 * Scroll callbacks: direction, reaching the bottom, and the first visible item with the distance
 * moved.
 */
public abstract class LScrollListener {

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    public abstract void onBottom();

    public abstract void onMoved(int firstVisibleItemPosition, int distance);
}
