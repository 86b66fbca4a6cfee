/*
 * Wraps the activity's loadData call as a no-argument function value.
 */
package com.belrafen.cinema.pad.activity.search

/**
 * 排行榜详情页面：调用 activity 的 loadData。
 */
class InvokeTopDetailLambda(private val activity: TopMovieDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.loadData()
    }
}
