/*
 * Serves a fixed list of fragments to a ViewPager by index. A null list reports zero pages, and
 * getItem reads the list directly by position.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DetailFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public DetailFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
