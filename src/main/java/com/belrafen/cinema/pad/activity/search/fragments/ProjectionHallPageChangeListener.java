/*
 * Logs channel changes made by swiping the pager, using the scroll states collected between page
 * selections.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换视图
 */
class ProjectionHallPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProjectionHallFragment fragment;

    private final List<Integer> pageScrollStates = new ArrayList<>();

    ProjectionHallPageChangeListener(ProjectionHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // A selection is logged only if a DRAGGING state came before it, so selections reached
        // without a finger drag are not reported here.
        if (pageScrollStates.contains(ViewPager.SCROLL_STATE_DRAGGING)) {
            //左右拖拽的修改频道
            fragment.logTabClick(false, i);
        }
        // Clearing the list after each selection keeps the states of one swipe from counting
        // toward the next.
        pageScrollStates.clear();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        pageScrollStates.add(i);
    }
}
