/*
 * Pages LiveActivityNewPlayer's side tab fragments. The fragment comes from sideFragments and the
 * tab title from sideTitles at the same index, so the two lists must be the same length.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class LiveTabPagerAdapter extends FragmentPagerAdapter {
    final LiveActivityNewPlayer activity;
    private SparseArray<Fragment> cachedFragments = new SparseArray<>();

    LiveTabPagerAdapter(LiveActivityNewPlayer liveActivityNewPlayer, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = liveActivityNewPlayer;
    }

    @Override
    public int getCount() {
        return this.activity.sideFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.activity.sideFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.activity.sideTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object instantiateItem = super.instantiateItem(container, position);
        // Records each created fragment by position; once the array holds as many entries as
        // sideFragments, no more are added.
        if ((instantiateItem instanceof Fragment) && this.cachedFragments.size() < this.activity.sideFragments.size()) {
            this.cachedFragments.put(position, (Fragment) instantiateItem);
        }
        return instantiateItem;
    }

    /**
     * Doing nothing here, instead of calling super, keeps each created page's fragment attached
     * after the pager moves away from it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager treats every
        // page as changed and calls instantiateItem again.
        return -2;
    }
}
