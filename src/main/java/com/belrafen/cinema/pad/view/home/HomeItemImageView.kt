/*
 * A frame layout that, on every construction path, inflates view_home_default_image_item into
 * itself and adds no data binding or click handling of its own.
 */
package com.belrafen.cinema.pad.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.belrafen.cinema.pad.R

/**
 * 首页默认图片条目
 */
class HomeItemImageView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    /**
     * 初始化视图
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_home_default_image_item, this, true)
    }
}
