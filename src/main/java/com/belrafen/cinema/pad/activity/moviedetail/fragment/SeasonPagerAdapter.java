/*
 * Backs the season ViewPager with the fragment list and tab titles held by SeasonFragment, reading
 * them live on every count, item and title query. Each fragment the pager instantiates is recorded
 * by position in a SparseArray until the record holds as many entries as the list. getItemPosition
 * looks the fragment up in that record to report a position or POSITION_NONE.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

class SeasonPagerAdapter extends FragmentPagerAdapter {
    final SeasonFragment fragment;
    /**
     * Filled by instantiateItem. Entries are never removed, and no new ones are accepted once its
     * size reaches the fragment list size.
     */
    private SparseArray<Fragment> fragmentsByPosition = new SparseArray<>();

    SeasonPagerAdapter(SeasonFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //判断下当前的 fragment object 是否是Fragment，不然不需要处理
        if (object instanceof Fragment && fragmentsByPosition != null && fragmentsByPosition.size() > 0) {
            // indexOfValue compares by identity and returns the slot index within the SparseArray.
            // For example, with entries at keys 0, 1 and 2, the fragment stored at key 2 yields 2.
            int index = fragmentsByPosition.indexOfValue((Fragment) object);
            if (index < 0)
                return PagerAdapter.POSITION_NONE;
            return index;
        }
        // Non-fragment objects and an empty record both report POSITION_NONE, which tells
        // ViewPager the item is no longer present.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.tabTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem reuses a fragment already attached under this position's tag, or
        // else adds the one returned by getItem(position).
        Object o = super.instantiateItem(container, position);
        if (o instanceof Fragment){
            //如果保存的fragment小于总的fragment，就把当前的fragment object存进去，有了这个缓存列表，就有位置了
            if (fragmentsByPosition.size() < fragment.fragments.size())
                fragmentsByPosition.put(position, (Fragment) o);
        }
        return o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁fragment
    }
}
