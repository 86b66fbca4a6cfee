package com.common.view.library.precyclerview.interfaces;

import android.view.View;

/**
 * Click on an item of the wrapped adapter; position counts in that adapter, without headers.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
