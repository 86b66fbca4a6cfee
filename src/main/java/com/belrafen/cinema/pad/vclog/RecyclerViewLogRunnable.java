/*
 * Holds one RecyclerView and, when run, passes it to the HomePageLightLogManager singleton so that
 * it logs the view's visible items.
 */
package com.belrafen.cinema.pad.vclog;

import androidx.recyclerview.widget.RecyclerView;

final class RecyclerViewLogRunnable implements Runnable {
    final RecyclerView recyclerView;

    @Override
    public final void run() {
        HomePageLightLogManager.INSTANCE.logVisibleItems(recyclerView);
    }

    RecyclerViewLogRunnable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
