// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener), which no registry serves.
package com.scwang.smartrefresh.layout.listener;

/**
 * The SmartRefreshLayout 1.x listener of both pull-to-refresh and load-more.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
