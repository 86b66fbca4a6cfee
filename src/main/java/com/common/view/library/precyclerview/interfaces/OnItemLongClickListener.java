package com.common.view.library.precyclerview.interfaces;

import android.view.View;

/**
 * Long click on an item of the wrapped adapter; position counts in that adapter, without headers.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
