/*
 * Handles the load-more gesture on the search results. While fewer items are loaded than the
 * fragment's total, it shows a loading footer, advances the page counter and asks the presenter
 * for the next page. Once all items are loaded, it removes the footer view and turns load-more
 * off.
 */
package com.belrafen.cinema.pad.activity.search

import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.utils.ToastUtil

/**
 * 搜索结果加载更多回调。
 * 未加载完全部结果时请求下一页；已加载完时移除底部视图并关闭加载更多。
 */
class LoadMoreListener(private val fragment: SearchNewFragment) : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout?) {
        val dataList = fragment.hotSearchAdapter?.getDataList()
        // This comparison decides whether another page exists. For example, with 30 of 45 items
        // loaded a request is made, and with 45 of 45 loading stops.
        if ( dataList?.size!! < fragment.total) {
            if (com.belrafen.vcinemalibrary.utils.NetworkUtil.isNetworkValidate(fragment.getActivity())) {
                val pageSize = 30
                // The footer position is the item count after the next page: with mPageNum 1 it
                // passes (1+1)*30 = 60.
                com.common.view.library.precyclerview.util.RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(),  fragment.searchRecyclerView, (fragment.mPageNum + 1) * pageSize, com.common.view.library.precyclerview.view.LoadingFooter.State.Loading, null)
                // The counter is advanced before buildSearchParams runs, so any use of mPageNum
                // there sees the new page number.
                fragment.mPageNum = fragment.mPageNum + 1
                fragment.blockGetMoviesWithCondition()
                val params = fragment.buildSearchParams()
                fragment.mPresenter.getFiltrateResult("normal", "app://service.example/service/search", params)
            } else {
                ToastUtil.showToast(R.string.net_error_check_net, 3000)
            }
        } else {
            fragment.searchAdapter?.removeFooterView( fragment.mLlNoSearchContent)
            fragment.searchSmartRefreshLayout.finishLoadMore()
            fragment.searchSmartRefreshLayout.setEnableLoadMore(false)
        }
    }
}
