/*
 * Custom view that draws a rounded grey track over its full size and, on top, a red rounded bar as
 * wide as the progress fraction of the view width. Setting progress clamps the value and redraws
 * the view.
 */
package com.belrafen.cinema.pad.view.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.belrafen.cinema.pad.R

/**
 * Thin bar under a history card showing how much of the movie was watched (progress 0..1).
 */
class MovieHistoryProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_666666)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_f42c2c)
    }
    private val rect = RectF()

    /** Values outside 0..1 are clamped. */
    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height as corner radius turns both ends into semicircles.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // At zero progress only the track is drawn, and no zero-width bar is painted.
        if (progress > 0f) {
            // Example: width 200 and progress 0.35 fill 0..70 pixels. The shared rect is reused,
            // so onDraw allocates nothing.
            rect.set(0f, 0f, width * progress, height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}
