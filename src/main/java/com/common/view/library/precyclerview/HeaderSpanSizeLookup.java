package com.common.view.library.precyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets the headers, footers and refresh header of an LRecyclerViewAdapter fill a whole grid row.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final LRecyclerViewAdapter adapter;

    private final int mSpanSize;

    public HeaderSpanSizeLookup(LRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isRefreshHeader(position) || adapter.isHeader(position)
                || adapter.isFooter(position);
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}
