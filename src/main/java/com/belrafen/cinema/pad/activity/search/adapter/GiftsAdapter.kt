/*
 * Shows a list of GiftEntity items, each drawn by a GiftItemInListView cell that is a quarter of
 * the screen wide. The list is empty until setData hands over a list and redraws every row. The
 * same listener gets clicks on the whole cell and on the cell's send-gift action, and each bound
 * view stores its position in its tag.
 */
package com.belrafen.cinema.pad.activity.search.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.tortetec.exoplayer.utils.ScreenUtils

import com.belrafen.cinema.pad.entity.search.GiftEntity
import com.belrafen.cinema.pad.utils.getDp
import com.belrafen.cinema.pad.view.GiftItemInListView

/**
 * 功能描述：礼物
 */
class GiftsAdapter(private val clickListener: View.OnClickListener) : RecyclerView.Adapter<GiftsAdapter.GiftViewHolder>() {

    /**
     * Stays null until setData runs, so getItemCount reports zero and onBindViewHolder does
     * nothing.
     */
    private var gifts: MutableList<GiftEntity>? = null

    override fun getItemCount(): Int {
        return gifts?.size ?: 0
    }

    fun setData(list: MutableList<GiftEntity>) {
        gifts = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        gifts?.let {
            val itemView = (holder.itemView as GiftItemInListView)
            itemView.setData(it[position])
            itemView.setSendGiftListener(clickListener, position)
            itemView.tag = position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val context: Context = parent.context
        val giftView = GiftItemInListView(context)
        // The width is a quarter of the screen, so a 1200 px screen gives 300 px cells, and the
        // height is 107 converted by getDp.
        giftView.layoutParams = ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(parent.context) / 4, getDp(107))
        giftView.setOnClickListener(clickListener)
        return GiftViewHolder(giftView)
    }

    class GiftViewHolder(itemViewView: GiftItemInListView) : RecyclerView.ViewHolder(itemViewView)
}
