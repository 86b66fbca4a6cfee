/*
 * Pager adapter that serves the activity's fragment list and tab titles. It keeps its own map from
 * position to fragment, filled as pages are created, and getItemPosition reads that map. Because
 * destroyItem does nothing, pages are never detached once they have been created.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class PrivateLivePagerAdapter extends FragmentPagerAdapter {

    final PrivateLiveActivity activity;

    PrivateLivePagerAdapter(PrivateLiveActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count and items come straight from the activity's list, so that list must be filled
        // before the pager first asks for pages.
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    /**
     * This position-to-fragment map is separate from activity.fragments; instantiateItem fills it
     * and getItemPosition reads it.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * A recorded fragment reports the position it was recorded at. Any other object, or any fragment
     * before one is recorded, gets POSITION_NONE.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof Fragment){
            Fragment fragment = (Fragment) object;
            if (fragments != null && fragments.size() > 0) {
                // indexOfValue compares by reference. For example, with fragments recorded at 0, 1
                // and 2, the fragment recorded at 1 returns 1.
                int position = fragments.indexOfValue(fragment);
                if (position < 0) return POSITION_NONE;
                else return fragments.keyAt(position);
            }
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles.get(position);
    }

    //不销毁fragment
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object result = super.instantiateItem(container, position);
        // Recording stops once the map holds as many entries as the activity's list. Creating the
        // same position again only overwrites its entry.
        if (result instanceof Fragment && (fragments.size() < activity.fragments.size())) {
            fragments.put(position, (Fragment) result);
        }
        return result;
    }
}
