/*
 * Loads a movie list's cover into the given image view, using the stage photo of the list's first
 * movie and the view's size to build the image address. With an empty movie list nothing is
 * requested.
 */
package com.belrafen.cinema.pad.activity.search.fragments

import com.bumptech.glide.Glide
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.search.SearchBroadListResult
import com.belrafen.cinema.pad.utils.glide.HolderOptions
import com.belrafen.cinema.pad.view.FreeRoundImageView
import com.belrafen.vcinemalibrary.utils.AppUtil

internal class CoverLoader(private val imageView: FreeRoundImageView, private val entity: SearchBroadListResult.ContentEntity) : Runnable {

    override fun run() {

        // Size is read when this runs, not when it is built, which is why the adapter posts it
        // instead of calling it directly.
        val w = imageView.width
        val h = imageView.height
        if (entity.movie_list!!.size > 0) {
            val firstMovie = entity.movie_list!![0]
            val stageShot = firstMovie?.stage_photo ?: ""
            val url = AppUtil.getHandleWHUrl(stageShot, w, h)
            Glide.with(imageView.context)
                    .load(url)
                    .apply(
                            HolderOptions(
                                    R.mipmap.serial_default,
                                    R.mipmap.serial_default
                            ).fitCenter()
                    )
                    .into(imageView)
        }
    }
}
