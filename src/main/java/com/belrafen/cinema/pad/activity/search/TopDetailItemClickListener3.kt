/*
 * Passes a click to the adapter's current mCallback with the position captured at construction; v
 * must be non-null.
 */
package com.belrafen.cinema.pad.activity.search

import android.view.View

/**
 * 排行榜详情页面：列表项点击，转交给适配器的操作回调（未设置回调时不处理）。
 */
class TopDetailItemClickListener3(private val adapter: TopMovieDetailActivity.TopDetailAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val onClick = adapter.mCallback
        onClick?.onClick(v!!, position)
    }
}
