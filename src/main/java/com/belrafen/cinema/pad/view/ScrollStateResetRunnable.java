/*
 * Puts a CustomViewPager back into the idle scroll state, then completes its current scroll.
 */
package com.belrafen.cinema.pad.view;

class ScrollStateResetRunnable implements Runnable {
    final CustomViewPager viewPager;

    ScrollStateResetRunnable(CustomViewPager customViewPager) {
        this.viewPager = customViewPager;
    }

    @Override
    public void run() {
        // back to the idle scroll state
        this.viewPager.setScrollState(0);
        this.viewPager.completeScroll();
    }
}
