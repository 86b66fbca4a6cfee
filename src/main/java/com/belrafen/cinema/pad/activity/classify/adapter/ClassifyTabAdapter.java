/*
 * Supplies a pager with pages taken in order from a caller-supplied fragment list, and reports
 * zero pages when that list is null.
 */
package com.belrafen.cinema.pad.activity.classify.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTabAdapter extends FragmentPagerAdapter {
    //Fragment集合
    private List<Fragment> fragments = new ArrayList<>();


    public ClassifyTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Stores the caller's list itself, replacing the empty default list.
        this.fragments=fragments;
    }



    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments==null?0:fragments.size();
    }
}
