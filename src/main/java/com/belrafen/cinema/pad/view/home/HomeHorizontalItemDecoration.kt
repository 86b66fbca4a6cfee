package com.belrafen.cinema.pad.view.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the home page's horizontal rows: a 12dp gap after every card but the last.
 */
class HomeHorizontalItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val gap = (12 * view.resources.displayMetrics.density).toInt()
        outRect.set(0, 0, if (position != RecyclerView.NO_POSITION && position < count - 1) gap else 0, 0)
    }
}
