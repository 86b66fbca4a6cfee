/*
 * Turns RecyclerView child attach and detach events into page callbacks on the owning
 * ViewPagerLayoutManager's pageListener. It reads the manager's pageListener and scrolledDistance
 * fields directly, so it needs the manager that created it.
 */
package com.belrafen.cinema.pad.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ChildAttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {

    final ViewPagerLayoutManager layoutManager;

    ChildAttachStateListener(ViewPagerLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Fires only when this attach leaves exactly one child in the manager; an attach that
        // brings the count to two, as mid-swipe, is skipped.
        if (layoutManager.pageListener != null && layoutManager.getChildCount() == 1) {
            layoutManager.pageListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A positive last horizontal scroll step passes true; zero or negative passes false.
        if (layoutManager.scrolledDistance > 0) {
            if (layoutManager.pageListener != null) {
                layoutManager.pageListener.onPageRelease(true, layoutManager.getPosition(view));
            }
        } else {
            if (layoutManager.pageListener != null) {
                layoutManager.pageListener.onPageRelease(false, layoutManager.getPosition(view));
            }
        }
    }
}
