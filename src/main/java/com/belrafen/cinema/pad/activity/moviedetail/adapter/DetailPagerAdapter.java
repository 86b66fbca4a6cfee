/*
 * Feeds a ViewPager one fragment per page, taken in list order from the list given to the
 * constructor. That list is held as passed, so the page count and the pages always follow its
 * current contents.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 详情页 ViewPager 的adapter
 */

public class DetailPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public DetailPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
