// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), which no registry serves.
package com.scwang.smartrefresh.layout.api;

/**
 * The SmartRefreshLayout 1.x control interface handed to refresh/load listeners.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    void setNoMoreData(boolean noMoreData);

    void setEnableLoadMore(boolean enabled);
}
