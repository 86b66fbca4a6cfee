/*
 * Home row variant with a 281 dp list, HomeHistoryHorizontalListAdapter and type 8002. Its setData
 * shows the more button after the base binding, whatever the entity contains.
 */
package com.belrafen.cinema.pad.view.home.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.belrafen.cinema.pad.activity.home.adapter.newhome.HomeHistoryHorizontalListAdapter
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryEntity
import com.belrafen.cinema.pad.utils.dp2px2Int

class HomeHistoryHorizontalListView : AbsHomeListView<HomeHistoryHorizontalListAdapter> {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initAttrs(context,attr)
    }

    override val listHeight: Int get() { return dp2px2Int(281)}

    override fun initAdapter(): HomeHistoryHorizontalListAdapter {
        return HomeHistoryHorizontalListAdapter()
    }

    private fun initAttrs(context: Context, attr: AttributeSet?){

    }

    override fun getMeType() = 8002

    /**
     * 始终显示查看更多按钮
     */
    override fun setData(entity: HomeCategoryEntity) {
        super.setData(entity)
        // Unlike the default row, visibility here never depends on assembly_type, so every bound
        // history row offers the more action.
        moreBtn.visibility = View.VISIBLE
    }

}
