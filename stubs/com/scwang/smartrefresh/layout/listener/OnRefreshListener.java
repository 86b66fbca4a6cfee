// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnRefreshListener), which no registry serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The SmartRefreshLayout 1.x pull-to-refresh listener.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
