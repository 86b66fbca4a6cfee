/*
 * Binds each SearchNewResult into the new_search_hotitem layout by filling in the image URL's size
 * placeholders, loading the image with Glide and setting the title text. Clicks on the image, the
 * name and the play icon go to the adapter's item-child click handling.
 */
package com.belrafen.cinema.pad.activity.search.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.base.library.util.GlideUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.search.SearchNewResult
import com.belrafen.cinema.pad.utils.dp2px2Int

class NewSearchHotAdapter : BaseQuickAdapter<SearchNewResult, BaseViewHolder>(R.layout.new_search_hotitem) {
    override fun convert(helper: BaseViewHolder?, item: SearchNewResult?) {
        val imageView = helper?.getView<ImageView>(R.id.search_hotitem_img)
        val tv_name = helper?.getView<TextView>(R.id.search_hotitem_name)
        val tv_text = helper?.getView<TextView>(R.id.search_hotitem_text)
        val tv_iv_play = helper?.getView<ImageView>(R.id.search_hotitem_play)

        //处理图片链接
        val imgUrl = item?.movie_image_url
            ?.replace("<width>", dp2px2Int(168).toString())
            ?.replace("<height>", dp2px2Int(95).toString())

        // The "<width>" and "<height>" placeholders become the pixel values of 168 dp and 95 dp,
        // and imgUrl is null when the item or its URL is null.
        imageView?.let { GlideUtil.loadUrl(it, imgUrl, 0, 0) }
        tv_name?.text = item?.movie_name
        tv_text?.text = item?.movie_name

        // These registrations send the clicks to the adapter's child-click listener with this
        // row's position.
        helper?.addOnClickListener(R.id.search_hotitem_img)
        helper?.addOnClickListener(R.id.search_hotitem_name)
        helper?.addOnClickListener(R.id.search_hotitem_play)

    }
}
