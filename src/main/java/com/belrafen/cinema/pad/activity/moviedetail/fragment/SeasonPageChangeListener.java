/*
 * Logs a season tab change only when the selection followed a drag. Scroll states reported since
 * the last selection are collected, and on selection the fragment logs if state 1, ViewPager's
 * SCROLL_STATE_DRAGGING, is among them.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

class SeasonPageChangeListener implements ViewPager.OnPageChangeListener {
    final SeasonFragment fragment;
    private final List<Integer> scrollStates;

    SeasonPageChangeListener(SeasonFragment fragment) {
        this.fragment = fragment;
        this.scrollStates = new ArrayList<>();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (scrollStates.contains(1)) {
            fragment.logTabClick(false, position);
        }
        // Clearing after each selection means every page change is judged only by the scroll
        // states that led to it.
        scrollStates.clear();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollStates.add(state);
    }
}
