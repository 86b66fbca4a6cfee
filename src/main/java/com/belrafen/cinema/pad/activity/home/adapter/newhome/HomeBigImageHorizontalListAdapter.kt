/*
 * Big-poster variant of the home horizontal list: items are inflated at 220 by 440 dp, and after
 * the base binding each item also loads a movie-name image into its own ImageView, filling that
 * URL's <width> and <height> with 80 and 40 dp converted to pixels.
 */
package com.belrafen.cinema.pad.activity.home.adapter.newhome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.view.RoundRectLayout

/**
 * 实现描述：首页的横向的List ViewHolder 的绑定
 */
class HomeBigImageHorizontalListAdapter : AbsHomeHorizontalListAdapter<HomeBigImageHorizontalListAdapter.HomeBigImageHorizontalItemViewHolder>() {
    override fun onBindViewHolder(holder: HomeBigImageHorizontalItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val dataList = getDataList()
        if (dataList == null) {
            // Resource id 0 clears the name image on placeholder rows, so no stale title image
            // remains.
            holder.nameImageView.setImageResource(0)
            return
        }
        // 将影片名的图片加载到 nameImageView
        val movie_name_img = dataList[position].movie_name_img
        val replace = movie_name_img.replace("<width>", dp2px2Int(80).toString())
            .replace("<height>", dp2px2Int(40).toString())
        GlideUtil.loadUrl(holder.nameImageView,replace)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeBigImageHorizontalItemViewHolder {
        // The layout is inflated without a parent, so its size is set by hand on the next line;
        // the size passed to the base holder must match it for the URL tokens.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_home_default_horizontal_item_in_list, null)
        itemView.layoutParams = ViewGroup.LayoutParams(dp2px2Int(220), dp2px2Int(440))
        return HomeBigImageHorizontalItemViewHolder(itemView)
    }

    class HomeBigImageHorizontalItemViewHolder(itemView: View) : AbsHomeHorizontalItemViewHolder(itemView, dp2px2Int(220), dp2px2Int(440)) {

        init {
            itemView.findViewById<RoundRectLayout>(R.id.home_default_horizontal_item_layout)
                .setCornerRadius(dp2px2Int(5))

        }

        /**
         * 将获取到影片名称的图片放到此处
         */
        var nameImageView: ImageView = itemView.findViewById(R.id.home_big_image_name_image)

    }
}
