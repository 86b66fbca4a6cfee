/*
 * Reloads the given HotOrNewFragment's data by calling its loadData whenever the view it is
 * attached to is clicked.
 */
package com.belrafen.cinema.pad.activity.search.fragments;

import android.view.View;

/**
 * 刷新点击
 *
 */

class RefreshClickListener implements View.OnClickListener {
    /**
     * 当前fragment
     */
    final HotOrNewFragment fragment;

    RefreshClickListener(HotOrNewFragment hotOrNewFragment) {
        this.fragment = hotOrNewFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
