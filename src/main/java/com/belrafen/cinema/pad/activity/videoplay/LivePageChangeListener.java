/*
 * Logs a tab change on the live player only when the page selection followed a user drag. Scroll
 * states seen since the last selection are collected, checked when a page is selected, then
 * cleared.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

class LivePageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Holds the scroll states reported since the last onPageSelected; it may hold duplicates and
     * is emptied on each selection.
     */
    private final List<Integer> pageScrollStates;
    final LiveActivityNewPlayer player;

    LivePageChangeListener(LiveActivityNewPlayer player) {
        this.player = player;

        pageScrollStates = new ArrayList<>();
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
        //Nothing to do
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pageScrollStates.add(state);
    }

    @Override
    public void onPageSelected(int i) {
        // A selection with no DRAGGING state before it, such as one made from code, is not logged;
        // logTabClick gets false and the new page index.
        if (pageScrollStates.contains(ViewPager.SCROLL_STATE_DRAGGING)) {
            player.logTabClick(false,i);
        }
        pageScrollStates.clear();
    }
}
