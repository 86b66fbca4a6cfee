package com.common.view.library.precyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.view.library.precyclerview.view.ArrowRefreshHeader;

/**
 * Adapter for LRecyclerView: headers and footers around the inner adapter's items, led by the
 * pull-to-refresh header while LRecyclerView has pull-to-refresh enabled.
 */
public class LRecyclerViewAdapter extends LuRecyclerViewAdapter {

    private ArrowRefreshHeader mRefreshHeader;

    @SuppressWarnings("rawtypes")
    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }

    /**
     * Set by LRecyclerView; null removes the refresh header.
     */
    void setRefreshHeader(ArrowRefreshHeader refreshHeader) {
        if (mRefreshHeader != refreshHeader) {
            mRefreshHeader = refreshHeader;
            notifyDataSetChanged();
        }
    }

    @Override
    int getRefreshHeaderCount() {
        return mRefreshHeader == null ? 0 : 1;
    }

    @Override
    View getRefreshHeaderView() {
        return mRefreshHeader;
    }
}
