/*
 * Home row variant that uses HomeTopHorizontalListAdapter, with type 8003 and the default 253 dp
 * height. It turns off HomeHorizontalItemDecoration. useDecoration is read only once, during the
 * base constructor, so changing it later has no effect.
 */
package com.belrafen.cinema.pad.view.home.list

import android.content.Context
import android.util.AttributeSet
import com.belrafen.cinema.pad.activity.home.adapter.newhome.HomeTopHorizontalListAdapter

class HomeTopHorizontalListView : AbsHomeListView<HomeTopHorizontalListAdapter> {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initAttrs(context,attr)
    }

    override fun initAdapter(): HomeTopHorizontalListAdapter {
        return HomeTopHorizontalListAdapter()
    }

    override fun useDecoration() = false

    private fun initAttrs(context: Context, attr: AttributeSet?){

    }

    override fun getMeType() = 8003
}
