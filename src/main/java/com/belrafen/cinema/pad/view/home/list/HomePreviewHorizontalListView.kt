/*
 * Home row variant that uses HomePreviewHorizontalListAdapter, with a 196 dp list and type 8005.
 * Its one-argument constructor calls the base class directly, which still reaches the same view
 * setup through the base's own delegation.
 */
package com.belrafen.cinema.pad.view.home.list

import android.content.Context
import android.util.AttributeSet
import com.belrafen.cinema.pad.activity.home.adapter.newhome.HomePreviewHorizontalListAdapter
import com.belrafen.cinema.pad.utils.dp2px2Int

class HomePreviewHorizontalListView : AbsHomeListView<HomePreviewHorizontalListAdapter> {
    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {

    }

    override val listHeight: Int get() { return dp2px2Int(196)}

    override fun initAdapter(): HomePreviewHorizontalListAdapter {
        return HomePreviewHorizontalListAdapter()
    }

    override fun getMeType() = 8005
}
