/*
 * Binds a horizontal row of trailer cards at 164 by 196 dp. Each card is tagged with its position
 * and shares the base adapter's click listener. A poster and a title image are loaded through
 * GlideUtil after size placeholders in their URLs are filled. A circle's stroke is tinted from the
 * entry's color, and the movie name is shown.
 */
package com.belrafen.cinema.pad.activity.home.adapter.newhome

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.utils.dp2px2Int

class HomePreviewHorizontalListAdapter : AbsHomeHorizontalListAdapter<HomePreviewHorizontalListAdapter.HomePreviewHorizontalItemViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomePreviewHorizontalItemViewHolder {
        val itemLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_home_preview_horizontal_item_in_list, null)
        itemLayout.layoutParams =
            ViewGroup.LayoutParams(dp2px2Int(164), dp2px2Int(196))
        return HomePreviewHorizontalItemViewHolder(itemLayout)
    }

    override fun onBindViewHolder(holder: HomePreviewHorizontalItemViewHolder, position: Int) {
        // Without a data list, only the click listener is cleared, so a reused card cannot fire
        // with a stale position.
        val dataList = getDataList() ?: run {
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(getOnClickListener())
        val dataEntity = dataList[position]

        dataEntity?.let {
            // The <width> and <height> markers are replaced case-sensitively with pixel sizes. For
            // the poster both use the 164 dp value, so if dp2px2Int(164) gives 328, a URL ending
            // in <width>x<height> ends in 328x328.
            val url = it.img.replace("<width>", dp2px2Int(164).toString(), false)
                .replace("<height>", dp2px2Int(164).toString(), false)
            val nameIconUrl =
                it.movie_name_img.replace("<width>", dp2px2Int(134).toString(), false)
                    .replace("<height>", dp2px2Int(60).toString(), false)
            GlideUtil.loadUrl(holder.iconImage, url)
            GlideUtil.loadUrl(holder.nameIcon, nameIconUrl)

            (holder.circleImage.background as? GradientDrawable)?.let{ drawable ->
                if (it.pic_backgroud_color.isNullOrEmpty()){
                    // setStroke takes its width in pixels; a null or empty color falls back to a
                    // white ring.
                    drawable.setStroke(4, Color.parseColor("#ffffff"))
                } else{
                    // A color string that Color.parseColor rejects throws and is caught here,
                    // leaving the drawable's existing stroke unchanged.
                    try {
                        drawable.setStroke(4, Color.parseColor(it.pic_backgroud_color))
                    }catch (e : Exception){
                    }

                }
            }

            holder.textName.text = it.movie_name
        }
    }

    class HomePreviewHorizontalItemViewHolder(itemView: View) : AbsHomeHorizontalItemViewHolder(
        itemView, dp2px2Int(164),
        dp2px2Int(196)
    ) {
        var textName: TextView = itemView.findViewById(R.id.home_preview_horizontal_item_source_name)
        var iconImage: ImageView = itemView.findViewById(R.id.home_preview_horizontal_item_source_image)
        var circleImage: View = itemView.findViewById(R.id.home_preview_horizontal_item_circle)
        var nameIcon: ImageView = itemView.findViewById(R.id.home_preview_horizontal_item_name_icon)
    }
}
