/*
 * Posted five seconds after a page request to clear the home fragment's isLoadingMore flag, so
 * paging can continue.
 */
package com.belrafen.cinema.pad.activity.home;

class ResetLoadingRunnable implements Runnable {
    final HomeProductScrollListener listener;

    ResetLoadingRunnable(HomeProductScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.homeFragment.isLoadingMore = false;
    }
}
