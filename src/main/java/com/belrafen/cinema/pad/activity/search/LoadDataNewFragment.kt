/*
 * Adapts SearchNewFragment.loadDataStart to a no-argument Kotlin function.
 */
package com.belrafen.cinema.pad.activity.search

/**
 * 搜索页面：触发 SearchNewFragment 开始加载数据。
 */
class LoadDataNewFragment(private val fragment: SearchNewFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadDataStart()
    }
}
