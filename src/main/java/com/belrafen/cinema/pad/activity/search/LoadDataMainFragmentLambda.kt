/*
 * Wraps the fragment's loadDataStart call as a no-argument function value for callers expecting ()
 * -> Unit.
 */
package com.belrafen.cinema.pad.activity.search

/**
 * 搜索页面：触发 SearchMainFragment 开始加载数据。
 */
class LoadDataMainFragmentLambda(private val fragment: SearchMainFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadDataStart()
    }
}
