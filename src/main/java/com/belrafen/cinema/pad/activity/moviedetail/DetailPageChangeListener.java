/*
 * Tells page changes made by the user's swipe apart from those made in code. Every scroll state
 * reported between two page selections is collected. Only a selection that follows a dragging
 * state (1) makes the activity switch its tab.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener{

    /**
     * NewMovieDetailActivity的ViewPager页面滑动监听器
     */

    final NewMovieDetailActivity activity;

    DetailPageChangeListener(NewMovieDetailActivity activity) {

        this.activity = activity;
        pageScrollStates = new ArrayList<>();
    }


    private final List<Integer> pageScrollStates;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        pageScrollStates.add(state);
    }

    @Override
    public void onPageSelected(int position) {

        // 1-手动滑动触发
        // 2-setCurrentItem从切换
        if (pageScrollStates.contains(1)){
            activity.switchTab(false, position);
        }

        // Cleared after each selection, so the next selection only sees states reported since this
        // one.
        pageScrollStates.clear();
    }
}
