/*
 * A callable that makes its TextView visible and shows the string it is invoked with.
 */
package com.belrafen.cinema.pad.activity.home.adapter.newhome

import android.view.View
import android.widget.TextView

/**
 * 显示传入的文字
 */
internal class ShowTextLambda(private val targetView: TextView) : (String) -> Unit {
    override fun invoke(text: String) {
        targetView.visibility = View.VISIBLE
        targetView.text = text
    }
}
