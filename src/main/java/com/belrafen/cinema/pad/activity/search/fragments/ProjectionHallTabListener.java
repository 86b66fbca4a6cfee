/*
 * Restyles tab titles as tabs change: the selected title becomes white at 20dp and an unselected
 * one grey at 16dp. Each call wraps the tab's custom view in a new TabViewHolder and stores it on
 * the fragment, so fragment.tabViewHolder refers to the last tab handled that had a custom view.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import android.util.TypedValue;

import com.google.android.material.tabs.TabLayout;
import com.belrafen.cinema.pad.R;

/**
 * tab 选择监听
 */
class ProjectionHallTabListener implements TabLayout.OnTabSelectedListener {
    final ProjectionHallFragment fragment;

    ProjectionHallTabListener(ProjectionHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view are left unstyled.
        if (tab.getCustomView() != null) {
            fragment.tabViewHolder = fragment.new TabViewHolder(tab.getCustomView());
            fragment.tabViewHolder.titleView.setSelected(false);
            fragment.tabViewHolder.titleView.setTextColor(fragment.getResources().getColor(R.color.c_ffffff));
            fragment.tabViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            // After a tab with a custom view is selected, viewSource is never null; an existing
            // value is kept unchanged.
            fragment.viewSource = fragment.viewSource == null ? "" : fragment.viewSource;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            fragment.tabViewHolder = fragment.new TabViewHolder(tab.getCustomView());
            fragment.tabViewHolder.titleView.setSelected(false);
            fragment.tabViewHolder.titleView.setTextColor(fragment.getResources().getColor(R.color.color_9f9f9f));
            fragment.tabViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
