package com.belrafen.cinema.pad.activity.home.adapter.newhome

import android.widget.ImageView
import android.widget.TextView

/**
 * These are the views and image size that a horizontal list item exposes for binding.
 */
interface HomeHorizontalList {
    val scoreView: TextView
    val imageView: ImageView
    val movieNameText: TextView
    val seedTextView : TextView
    val imageViewWidth : Int
    val imageViewHeight : Int
}
