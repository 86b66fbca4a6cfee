/*
 * Feeds RenewDialog's fragment list and tab titles to a ViewPager index for index, so both lists
 * must stay the same length. It records each fragment it instantiates by position. That record
 * answers getItemPosition, which decides whether a page keeps its place when the data set changes.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class RenewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Position-to-fragment map filled by instantiateItem. It stops growing once it holds as many
     * entries as the fragment list.
     */
    private SparseArray<Fragment> instantiatedFragments = new SparseArray<>();
    final RenewDialog dialog;

    RenewPagerAdapter(RenewDialog renewDialog, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.dialog = renewDialog;
    }

    @Override
    public int getCount() {
        return this.dialog.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.dialog.fragments.get(i);
    }

    @Override
    public int getItemPosition(@NonNull Object obj) {
        // With no recorded fragments, or an object that is not a Fragment, the page is reported as
        // POSITION_NONE, which makes the pager drop and rebuild it. For example, a fragment
        // recorded at position 2 reports 2 and stays in place.
        if ((obj instanceof Fragment) && this.instantiatedFragments != null && this.instantiatedFragments.size() > 0) {
            int indexOfValue = this.instantiatedFragments.indexOfValue((Fragment) obj);
            // A fragment that was never recorded is treated as removed when the data set changes.
            return indexOfValue < 0 ? POSITION_NONE : this.instantiatedFragments.keyAt(indexOfValue);
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.dialog.tabTitles.get(i);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Object item = super.instantiateItem(viewGroup, i);
        // While the map is smaller than the fragment list, each instance is stored at its
        // position, replacing any earlier one. Once the map is full, later instances are not
        // recorded.
        if ((item instanceof Fragment) && this.instantiatedFragments.size() < this.dialog.fragments.size()) {
            this.instantiatedFragments.put(i, (Fragment) item);
        }
        return item;
    }

    // Pages are kept alive; nothing is destroyed.
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
    }
}
