/*
 * An ImageView that, once it has a drawable, paints an "x" followed by the gift count from
 * preloaded digit bitmaps. The count is right-aligned against rightMargin and sits on
 * countBaseline. onSizeChanged sets that baseline so the digits are centered vertically.
 * onResourceReady stores the count that the next onDraw uses. The digits are laid out right to
 * left, each one moving the right edge leftward by its own width plus countSpacing.
 */
package com.belrafen.cinema.pad.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import cn.belrafen.base.util_lib.LogUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.utils.getDp

class GiftView : ImageView {
   constructor(context: Context) : this(context, null)

   constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
      initBitmaps(context, attrs)
   }

   val TAG = "GiftView"

   /**
    * 数字的间隔
    */
   private var countSpacing = getDp(5)

   /**
    * 数字距离右侧边距
    */
   private var rightMargin = getDp(26)

   /**
    * 数字高度
    */
   private var digitHeight = getDp(32)

   /**
    * 'x'高度
    */
   private var xHeight = getDp(23)

   /**
    * 计数的基线，也就是数字放在该基线的上面
    */
   private var countBaseline = 0

   /**
    * 礼物数量
    */
   private var gifCount = 0

   /**
    * 数字图片列表
    * [0]:'0'
    * [1]:'1'
    * ...
    * [9]:'9'
    * [10]:'x'
    */
   private var digitBitmaps = ArrayList<Bitmap>()

   private val paint = Paint()
   private val srcRect = Rect()
   private val dstRect = Rect()

   private fun initBitmaps(context: Context, attrs: AttributeSet?) {
      // The insertion order is part of the contract: a digit's value is its index in the list, and
      // index 10 holds the "x".
      digitBitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.gift_0))
      digitBitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.gift_1))
      digitBitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.gift_2))
      digitBitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.gift_3))
      digitBitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.gift_4))
      digitBitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.gift_5))
      digitBitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.gift_6))
      digitBitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.gift_7))
      digitBitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.gift_8))
      digitBitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.gift_9))
      digitBitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.gift_x))
   }

   override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas)
      if (drawable == null) {
         return
      }

      // A count of 1 or less draws no number, so only multiples get the "x N" label.
      if (gifCount > 1) {
         drawCount(gifCount, canvas)
      }
   }

   fun onResourceReady(gifCount: Int) {
      this.gifCount = gifCount
   }

   override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
      super.onSizeChanged(w, h, oldw, oldh)
      // This centers a digitHeight band in the view. For example, with h = 100 and digitHeight =
      // 40, the baseline is 70 and the digits span 30 to 70.
      countBaseline = h - (h - digitHeight) / 2
   }

   override fun setImageDrawable(drawable: Drawable?) {
      super.setImageDrawable(drawable)
      if (drawable == null) {
         LogUtil.d(TAG, "setImageDrawable:")
      } else {
         LogUtil.d(TAG, "setImageDrawable:true")
      }
   }

   /**
    * 绘制计数
    */
   private fun drawCount(gifCount: Int, canvas: Canvas) {
      val countStr = gifCount.toString()
      var right = width - rightMargin

      // The loop walks from the last character to the first, so the least significant digit lands
      // at the right edge. For 12, the "2" is drawn first, then the "1" to its left, then the "x".
      for (i in countStr.length - 1 downTo 0) {
         LogUtil.d(TAG, "drawCountImage:" + i)
         // Each character is a decimal digit of a positive Int, so the parsed value 0 to 9 indexes
         // straight into digitBitmaps.
         val ch = countStr[i].toString().toInt()
         val bitmap = digitBitmaps[ch]
         val rect = computeDigitRect(right, ch)
         canvas.drawBitmap(bitmap, toSrcRect(bitmap), rect, paint)
         // The width is read from the rect just drawn, so the narrower "1" shifts the next glyph
         // less than the other digits do.
         right -= rect.right - rect.left + countSpacing
      }

      val bitmap = digitBitmaps[10] // "x"
      val rect = computeDigitRect(right, -1)
      canvas.drawBitmap(bitmap, toSrcRect(bitmap), rect, paint)
   }

   /**
    * The shared srcRect is refilled and returned on each call, so callers must use it before
    * calling again, as drawCount does.
    */
   private fun toSrcRect(bitmap: Bitmap): Rect {
      srcRect.left = 0
      srcRect.top = 0
      srcRect.right = bitmap.width
      srcRect.bottom = bitmap.height
      return srcRect
   }

   private fun computeDigitRect(right: Int, ch: Int): Rect {
      // A ch of -1 selects the "x" sizes. A "1" is drawn narrower than the other digits, and the
      // "x" is shorter but wider.
      val width = if (ch == 1) getDp(17) else if (ch == -1) getDp(30) else getDp(26)
      val height = if (ch == -1) xHeight else digitHeight
      // dstRect is shared and overwritten on each call, and its bottom edge always sits on
      // countBaseline.
      dstRect.left = right - width
      dstRect.right = right
      dstRect.top = countBaseline - height
      dstRect.bottom = countBaseline
      return dstRect
   }
}
