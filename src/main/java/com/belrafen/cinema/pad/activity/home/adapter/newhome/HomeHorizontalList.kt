/*
 * Describes what a home list card exposes: its score, image, name and seed views, plus the image's
 * width and height.
 */
package com.belrafen.cinema.pad.activity.home.adapter.newhome

import android.widget.ImageView
import android.widget.TextView

interface HomeHorizontalList {
    fun getScoreView(): TextView
    fun getImageView(): ImageView
    fun getMovieNameText(): TextView
    fun getSeedTextView(): TextView
    fun getImageViewWidth(): Int
    fun getImageViewHeight(): Int
}
