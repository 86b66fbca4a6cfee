/*
 * Supplies one shared, stateless item-child click listener whose handler does nothing, for
 * adapters that need a listener set but no reaction to child clicks.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NoopItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public static final NoopItemChildClickListener instance = new NoopItemChildClickListener();

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
