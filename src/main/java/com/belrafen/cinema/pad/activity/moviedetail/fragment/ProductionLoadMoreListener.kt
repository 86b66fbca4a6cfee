/*
 * Handles load-more requests for MoviePersonProductionFragment: while the adapter holds fewer
 * items than the fragment's total, it asks for another page; otherwise it stops paging and shows
 * the empty view if nothing loaded.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment

import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * 监听开启自动加载更多
 */
internal class ProductionLoadMoreListener(private val fragment: MoviePersonProductionFragment)
    : OnLoadMoreListener {
    override fun onLoadMore(layout: RefreshLayout) {
        // For example, with a total of 45 and 40 items loaded, another page is fetched; at 45, the
        // layout is marked as having no more data and load-more is turned off.
        if(fragment.adapter.data.size < fragment.total){
            fragment.loadActorFilms()
        }else{
            layout.setNoMoreData(true)
            layout.setEnableLoadMore(false)
            layout.finishLoadMore()
            if(fragment.adapter.data.size == 0){
                fragment.noDataView.visibility = View.VISIBLE
            }else{
                fragment.noDataView.visibility = View.GONE
            }
        }
    }
}
