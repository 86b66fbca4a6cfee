/*
 * Home row variant backed by HomeDefaultHorizontalListAdapter that opts into the shared item pool.
 * Its type code depends on the bound entity: 8998 when assembly_type is COLLECTION, and 8999
 * otherwise, including before any data is set.
 */
package com.belrafen.cinema.pad.view.home.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.belrafen.cinema.pad.activity.home.adapter.newhome.HomeDefaultHorizontalListAdapter
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryEntity

class HomeDefaultHorizontalListView : AbsHomeListView<HomeDefaultHorizontalListAdapter> {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initAttrs(context,attr)
    }

    override fun initAdapter(): HomeDefaultHorizontalListAdapter {
        return HomeDefaultHorizontalListAdapter()
    }

    private fun initAttrs(context: Context, attr: AttributeSet?){

    }

   

    override fun getMeType() :Int{
        dataEntity?.let {
            if (it.assembly_type == "COLLECTION"){
                return 8998
            }
        }
        return 8999
    }

    override fun setData(entity: HomeCategoryEntity) {
        super.setData(entity)
        // super.setData runs first, so getMeType sees the new entity. For example, assembly_type
        // COLLECTION gives 8998 and a visible more button, while any other value gives 8999 and
        // hides it.
        if (getMeType() == 8998) {
            //合集
            moreBtn.visibility = View.VISIBLE
        } else {
            moreBtn.visibility = View.GONE
        }
    }

    override fun useRecyclerPool()  =true
}
