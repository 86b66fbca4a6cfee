/*
 * Standard-size variant of the home horizontal list: each item is inflated at 175 by 253 dp, the
 * same size passed to the base holder for filling image URLs, and its poster frame gets a 6 dp
 * corner radius.
 */
package com.belrafen.cinema.pad.activity.home.adapter.newhome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.view.RoundRectLayout

/**
 * 实现描述：首页默认列表的适配器
 */
class HomeDefaultHorizontalListAdapter : AbsHomeHorizontalListAdapter<HomeDefaultHorizontalListAdapter.HomeDefaultHorizontalItemViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeDefaultHorizontalItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_home_default_horizontal_item_in_list, null)
        itemView.layoutParams = ViewGroup.LayoutParams(dp2px2Int(175), dp2px2Int(253))
        return HomeDefaultHorizontalItemViewHolder(itemView)
    }

    /**
     * Every position reports the same view type, so any holder can be recycled for any item.
     */
    override fun getItemViewType(position: Int): Int {
        return HOME_DEFAULT_LIST_ITEM_TYPE
    }

    /**
     * 主页的 RecyclerView 的 ItemView ViewHolder
     */
    class HomeDefaultHorizontalItemViewHolder(itemView: View) : AbsHomeHorizontalItemViewHolder(itemView, dp2px2Int(175), dp2px2Int(253)) {

        init {
            itemView.findViewById<RoundRectLayout>(R.id.home_default_horizontal_item_layout).setCornerRadius(dp2px2Int(6))
        }
    }

}
