package com.common.view.library.precyclerview.interfaces;

import android.view.View;

/**
 * Pull-to-refresh callback with a click on the refresh area.
 */
public interface PullRefreshListener {
    void onRefresh();

    void click(View v);
}
