/*
 * Draws a page indicator: a dark rounded bar, one tagSpacing per page and centered horizontally,
 * overlaid by a lighter bar one tagSpacing long whose offset follows scrollPercent. selectedPage
 * only feeds isLastPage and does not affect drawing.
 */
package com.belrafen.cinema.pad.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.utils.getDp

class GifSelectedTagView : View {

   constructor(context: Context) : this(context, null)

   constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
      initAttrs(context, attrs)
   }

   fun isLastPage(): Boolean {
      // True when selectedPage is the last index; while tagNum is still 0 this compares against
      // -1.
      return tagNum - 1 == selectedPage
   }

   var selectedPage = 0
   private var tagNum = 0

   fun setTagNum(pageNum: Int) {
      tagNum = pageNum
      invalidate()
   }

   var scrollPercent = 0f
      set(value) {
         field = value
         invalidate()
      }

   private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
   private fun initAttrs(context: Context, attrs: AttributeSet?) {
   }

   private val tagSpacing = getDp(15)

   override fun onDraw(canvas: Canvas) {
      paint.strokeCap = Paint.Cap.ROUND
      // The stroke is as thick as the view, and the round caps stick out past each end by half
      // that thickness.
      paint.strokeWidth = measuredHeight.toFloat()

      val totalWidth = tagSpacing * tagNum
      val startX = (measuredWidth - totalWidth) / 2
      val startY = (measuredHeight / 2).toFloat()
      paint.color = context.resources.getColor(R.color.color_666666)
      canvas.drawLine(startX.toFloat(), startY, (measuredWidth - startX).toFloat(), startY, paint)

      paint.color = context.resources.getColor(R.color.color_9f9f9f)
      // scrollPercent counts pages, not a 0 to 1 fraction: a value of 2 puts the light bar over
      // the third slot, so values from 0 to tagNum - 1 keep it on the track.
      val activeStartX = startX + scrollPercent * tagSpacing
      canvas.drawLine(activeStartX, startY, activeStartX + tagSpacing, startY, paint)
   }
}
