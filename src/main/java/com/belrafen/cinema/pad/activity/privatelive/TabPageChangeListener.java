/*
 * Collects every ViewPager scroll state since the last page selection. Each selection marks the
 * activity for a refresh. Only a selection reached through a drag also calls
 * showRecordingView(false).
 */
package com.belrafen.cinema.pad.activity.privatelive;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final PrivateLiveActivity activity;

    TabPageChangeListener(PrivateLiveActivity activity) {
        this.activity = activity;
        scrollStates = new ArrayList<>();
    }

    private final List<Integer> scrollStates;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.pendingRefresh = true;
        if (scrollStates.contains(ViewPager.SCROLL_STATE_DRAGGING)) {
            activity.showRecordingView(false);
        }
        // Cleared so that the next selection only sees the states of its own scroll.
        scrollStates.clear();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollStates.add(state);
    }
}
