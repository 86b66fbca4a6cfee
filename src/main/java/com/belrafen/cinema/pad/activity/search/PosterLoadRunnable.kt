/*
 * Loads the small cover and the horizontal thumbnail into their image views. It asks for image
 * URLs sized to each view's current width and height. Both loads go through Glide with the same
 * HolderOptions drawables and fit-center scaling.
 */
package com.belrafen.cinema.pad.activity.search

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.search.TopMovieDetailResult
import com.belrafen.cinema.pad.utils.glide.HolderOptions
import com.belrafen.vcinemalibrary.utils.AppUtil

/**
 * 排行榜详情页面：按视图的实际宽高加载小封面和横图。
 */
class PosterLoadRunnable(
    private val smallCoverView: ImageView,
    private val entity: TopMovieDetailResult.ContentEntity,
    private val thumbnailView: ImageView
) : Runnable {
    override fun run() {
        // Sizes are read when the runnable runs, so it must run after layout; before layout both
        // values are 0.
        val coverWidth = smallCoverView.width
        val coverHeight = smallCoverView.height
        var coverUrl = AppUtil.getHandleWHUrl(entity.movie_image_url, coverWidth, coverHeight)
        smallCoverView.context.let {
            Glide.with(it)
                .load(coverUrl)
                .apply(HolderOptions(R.mipmap.serial_default, R.mipmap.serial_default).fitCenter())
                .into(smallCoverView)
        }

        val thumbWidth = thumbnailView.width
        val thumbHeight = thumbnailView.height
        coverUrl = AppUtil.getHandleWHUrl(entity.movie_horizontal_pic, thumbWidth, thumbHeight)
        // The thumbnail request is also bound to the small cover view's context.
        smallCoverView.context.let {
            Glide.with(it)
                .load(coverUrl)
                .apply(HolderOptions(R.mipmap.serial_default, R.mipmap.serial_default).fitCenter())
                .into(thumbnailView)
        }
    }
}
