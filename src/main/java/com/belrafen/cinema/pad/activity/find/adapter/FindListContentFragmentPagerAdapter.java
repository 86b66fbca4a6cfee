/*
 * Pager adapter that serves a list of fragments with matching tab titles, both indexed by page
 * position. The count comes from the fragment list alone, so titles may be fewer or absent.
 */
package com.belrafen.cinema.pad.activity.find.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belrafen.vcinemalibrary.base.BaseFragment;

import java.util.List;

public class FindListContentFragmentPagerAdapter extends FragmentPagerAdapter
{

    private List<BaseFragment> fragments;
    private String[] titles;

    public FindListContentFragmentPagerAdapter(FragmentManager fm,List<BaseFragment> fragments,String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        super.destroyItem( container, position, object );
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Relies on getCount being 0 whenever fragments is null, so the pager never asks for an
        // item then.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null title array, or a position past its end, gives an empty title. For example, three
        // fragments with two titles leave the third tab blank.
        if (titles == null) {
            return "";
        }

        if (position < titles.length)
        {
            return titles[position];
        }
        return "";
    }

    /**
     * 设置新的fragment和标签
     */
    public void setNewData(List<BaseFragment> fragments,String[] titles)
    {
        this.fragments = fragments;
        this.titles = titles;
    }
}
