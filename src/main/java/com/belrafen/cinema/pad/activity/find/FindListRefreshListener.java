/*
 * Pages the find list through the fragment's presenter. Pull-to-refresh resets pageIndex to 0 and
 * reloads. Load-more advances pageIndex unless the fragment has set noData. Either way, the
 * indicator is closed by a task posted 500 ms later, whether or not data has arrived.
 */
package com.belrafen.cinema.pad.activity.find;

import android.os.Handler;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class FindListRefreshListener implements OnRefreshLoadMoreListener
{
    final FindListContentFragment fragment;

    FindListRefreshListener(FindListContentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(final RefreshLayout layout) {
        // Without a category there is nothing to load, so the indicator closes at once.
        if (fragment.category_id == null) {
            layout.finishLoadMore();
            return;
        }

        if (!fragment.noData) {
            // Incremented before the request, so the second page is requested with pageIndex 1.
            fragment.pageIndex += 1;
            fragment.presenter.loadValueByTypeList("RECOMMEND_PAGE", fragment.category_id, fragment.pageIndex, fragment.pageSize, 0);
        }
        new Handler().postDelayed(new FinishLoadMoreTask(this, layout) , 500);
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(final RefreshLayout layout) {
        if (fragment.category_id == null) {
            layout.finishRefresh();
            return;
        }
        fragment.pageIndex = 0;
        fragment.presenter.loadValueByTypeList("RECOMMEND_PAGE", fragment.category_id, fragment.pageIndex, fragment.pageSize, 0);
        new Handler().postDelayed(new FinishRefreshTask(this, layout) , 500);
    }
}
