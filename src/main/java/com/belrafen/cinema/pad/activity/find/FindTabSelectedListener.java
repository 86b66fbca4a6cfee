/*
 * Styles FindFragment's tab titles as tabs change and keeps the category pages in step with them.
 * A selected tab gets a bold title at size 21 and logs its category id, and an unselected tab goes
 * back to normal text at size 19 and has its list fragment's playback paused and reset. Both
 * handlers wrap the tab's custom view in a new TabViewHolder stored on the fragment, and they skip
 * tabs that have no custom view.
 */
package com.belrafen.cinema.pad.activity.find;

import android.graphics.Typeface;

import cn.belrafen.vclog.VCLogGlobal;

import com.google.android.material.tabs.TabLayout;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryType;

class FindTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final FindFragment fragment;

    FindTabSelectedListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            // fragment.new is required because TabViewHolder is an inner class of FindFragment.
            fragment.tabViewHolder = fragment.new TabViewHolder(tab.getCustomView());
            fragment.tabViewHolder.title.setSelected(true);
            fragment.tabViewHolder.title.setTextSize(21);
            fragment.tabViewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The styling has already been applied at this point, so it happens even before
            // categories load; only the log needs the category list and a valid position.
            if (fragment.categoryTypeEntity == null || fragment.categoryTypeEntity.content == null || fragment.categoryTypeEntity.content.size() == 0) {
                return;
            }
            int position = tab.getPosition();
            if (position >= fragment.categoryTypeEntity.content.size()) {
                return;
            }
            RenewCategoryType categoryType = fragment.categoryTypeEntity.content.get(position);
            if (categoryType == null) {
                return;
            }
            VCLogGlobal.getInstance().setActionLog("F14", categoryType.category_id);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            fragment.tabViewHolder = fragment.new TabViewHolder(tab.getCustomView());
            fragment.tabViewHolder.title.setSelected(false);
            fragment.tabViewHolder.title.setTextSize(19);
            fragment.tabViewHolder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            int position = tab.getPosition();
            // The bound comes from the category list, and the same tab position then indexes
            // fragments, where each entry is cast to FindListContentFragment.
            if (position >= fragment.categoryTypeEntity.content.size()) {
                return;
            }
            ((FindListContentFragment)fragment.fragments.get(position)).pause();
            ((FindListContentFragment)fragment.fragments.get(position)).recycled();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
