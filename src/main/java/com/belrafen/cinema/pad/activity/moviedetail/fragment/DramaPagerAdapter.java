/*
 * Feeds the drama fragment's own fragment and title lists to a ViewPager. Every page fragment it
 * instantiates is remembered by position. That cache decides which fragments the pager keeps when
 * the data changes, and pages are never torn down once created.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 选季适配器
 */
class DramaPagerAdapter extends FragmentPagerAdapter {
    /**
     * Source of the page count, page fragments and titles; the adapter keeps no copy, so changes
     * to those lists show on the next getCount.
     */
    final DramaFragment drama;
    //存储缓存的Fragment
    private SparseArray<Fragment> cachedFragments = new SparseArray<>();

    DramaPagerAdapter(DramaFragment fragment, FragmentManager fm) {
        super(fm);
        this.drama = fragment;
    }

    @Override
    public int getCount() {
        return drama.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return drama.fragments.get(position);
    }

    /**
     * Returns the fragment's index within the position-keyed cache. Because keys are positions
     * added in order from 0, that index is the position; for example, with positions 0, 1 and 2
     * cached, the fragment at key 2 returns 2. Any fragment not in the cache returns
     * POSITION_NONE, so the pager drops and rebuilds it.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        //未缓存的Fragment返回POSITION_NONE
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            if (cachedFragments != null && cachedFragments.size() > 0) {
                int pos = cachedFragments.indexOfValue(fragment);
                return pos < 0 ? POSITION_NONE : pos;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return drama.titles.get(position);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Object o = super.instantiateItem(container, position);
        // Caching stops once the cache holds as many entries as there are page fragments;
        // re-instantiating a known position just overwrites its entry.
        if (o instanceof Fragment && cachedFragments.size() < drama.fragments.size()) {
            cachedFragments.put(position, (Fragment) o);
        }
        return o;
    }

    /**
     * Not calling super skips the usual detach, so each page fragment stays attached after it
     * scrolls out of range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁页面
    }

}
