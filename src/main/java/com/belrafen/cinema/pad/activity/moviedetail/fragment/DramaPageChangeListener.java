/*
 * Handles season-page changes in the drama fragment's pager. Each selected page is mapped to a
 * season, logged, and handed to the fragment's play-list listener. Scroll states are collected
 * between selections so that a selection reached by a drag triggers one extra log call.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import androidx.viewpager.widget.ViewPager;

import cn.belrafen.vclog.VCLogGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * 选季适配器页面切换监听
 */
class DramaPageChangeListener implements ViewPager.OnPageChangeListener {
    //记录手势监听状态
    private final List<Integer> scrollStates;
    /**
     * Owning fragment; its listener, season list, flag and logging method are read on every
     * selection.
     */
    final DramaFragment drama;

    DramaPageChangeListener(DramaFragment fragment) {
        this.drama = fragment;
        this.scrollStates = new ArrayList<>();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // States pile up from one selection to the next and are cleared once that selection is
        // handled.
        scrollStates.add(state);
    }

    @Override
    public void onPageSelected(int position) {
        if (drama.onPlayListClickListener != null) {
            // The page position is turned into a season index by the fragment, and that same index
            // is used for the list lookup, the log value and the callback.
            int index = drama.seasonIndexOfPage(position);
            VCLogGlobal.getInstance().setActionLog("BC2", "" + drama.movieDetailEntity.movie_season_list.get(index).movie_season_now_number);
            drama.onPlayListClickListener.OnSeasonItemClick(drama.movieDetailEntity.movie_season_list.get(index), index);
        }
        // DRAGGING appears in the list only if the user touched the pager since the last
        // selection, so a selection made only in code does not call setBBC7Log.
        if (scrollStates.contains(ViewPager.SCROLL_STATE_DRAGGING) && drama.flag) {
            drama.setBBC7Log(false);
        }
        scrollStates.clear();
    }
}
