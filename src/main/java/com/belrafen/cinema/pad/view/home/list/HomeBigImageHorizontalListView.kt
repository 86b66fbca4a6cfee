/*
 * Home row variant that uses HomeBigImageHorizontalListAdapter, reports type 8004 and sets its
 * list height to 440 dp instead of the 253 dp default. listHeight is read during the base
 * constructor, so this getter must not rely on instance fields.
 */
package com.belrafen.cinema.pad.view.home.list

import android.content.Context
import android.util.AttributeSet
import com.belrafen.cinema.pad.activity.home.adapter.newhome.HomeBigImageHorizontalListAdapter
import com.belrafen.cinema.pad.utils.dp2px2Int

class HomeBigImageHorizontalListView : AbsHomeListView<HomeBigImageHorizontalListAdapter> {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initAttrs(context,attr)
    }

    override val listHeight: Int get() { return dp2px2Int(440) }

    override fun initAdapter(): HomeBigImageHorizontalListAdapter {
        return HomeBigImageHorizontalListAdapter()
    }

    private fun initAttrs(context: Context, attr: AttributeSet?){

    }

    override fun getMeType() = 8004
}
