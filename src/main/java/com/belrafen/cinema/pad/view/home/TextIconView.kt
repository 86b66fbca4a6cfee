/*
 * Custom label that measures itself to fit its text. It draws the text twice to create a drop
 * shadow and can also draw an icon at the bottom-right. changeLocation slides the label
 * horizontally and, when allowed, then grows the text from 16 to 18 sp and shows the icon. Every
 * text-size change goes through setScaleChangeValue, which requests a layout so that onMeasure
 * recomputes the width. resetStatus and the reverse animation both return the label to normal size
 * with no icon.
 */
package com.belrafen.cinema.pad.view.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.utils.dp2px
import com.belrafen.cinema.pad.utils.getDp
import com.belrafen.cinema.pad.utils.getSp

class TextIconView: View {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    loadAttributes(context, attrs)
  }

  private var icon: Bitmap? = null

  /**
   * Set true only by a forward changeLocation that is allowed to grow; cleared by the reverse
   * animation and by resetStatus.
   */
  var isBigStatus = false
  private var iconVisible = false
  private val scaleRatio =  1.42F //图片放大比例
  private val bigTextSize = getSp(18).toFloat() //字体放大18号
  private val normalTextSize = getSp(16).toFloat() //字体大小
  /**
   * The grow animation updates this value through setScaleChangeValue from an update listener.
   */
  @Keep //用在属性动画中，需添加此注解
  private var scaleChangeValue = normalTextSize
  private val shadowOffset = getDp(2) //阴影

  private val viewHeight = getDp(30) //文字高度


  private val iconSpacing = getDp(12) // 图标 宽高 12dp
  private val gapWidth = getDp(6)     // 间距 6dp


  private var textContent = ""
  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

  private val iconSrcRect = Rect()
  private val iconDestRect = Rect()


  private fun loadAttributes(context: Context, attrs: AttributeSet?) {
    if (attrs != null) {
      val typeArray = context.obtainStyledAttributes(attrs, R.styleable.TextIconView)
      textContent = typeArray.getString(R.styleable.TextIconView_android_text) ?: ""
      iconVisible = typeArray.getBoolean(R.styleable.TextIconView_show_icon, false)
      typeArray.recycle()
    }
    textPaint.color = resources.getColor(R.color.color_efefef)
    textPaint.textSize = normalTextSize
  }

  /**
   * Decodes the icon once and keeps it. The source rect covers the whole bitmap, and the
   * destination's top and bottom are fixed from the height measured at that first decode, so the
   * icon sits on the bottom edge at its own pixel size.
   */
  private fun getBitmap() : Bitmap{
    if(icon == null){
      val bitmap = BitmapFactory.decodeResource(resources, R.drawable.home_category_icon)
      icon = bitmap
      iconSrcRect.left = 0
      iconSrcRect.top = 0
      iconSrcRect.right = bitmap.width
      iconSrcRect.bottom = bitmap.height

      iconDestRect.top = measuredHeight - iconSrcRect.bottom
      iconDestRect.bottom = measuredHeight
    }
    return icon!!
  }

  /**
   * requestLayout is needed because onMeasure derives the width from the paint's text size.
   */
  private fun setScaleChangeValue(scaleChange: Float) {
    this.scaleChangeValue = scaleChange
    textPaint.textSize = scaleChangeValue
    requestLayout()
  }


  fun changeLocation(entity: HomeTitleView.AnimatorValueEntity) {
    var scaleStart: Float
    var scaleChange: Float
    if (!entity.reversalAnimator) {
      // Example: if dp2px(100) is 300, a start of 40 and an end of 200 slide translationX from 300
      // to 460.
      scaleStart = dp2px(100)
      scaleChange = entity.endLeftLocation + scaleStart - entity.startLeftLocation
    } else {
      isBigStatus = false
      iconVisible = false
      setScaleChangeValue(normalTextSize)
      // Size and icon drop at once, then the label slides from end minus start back to 0, for
      // example from 160 to 0.
      scaleStart = (entity.endLeftLocation - entity.startLeftLocation).toFloat()
      scaleChange = 0F
    }
    val animatorRight = ObjectAnimator.ofFloat(this, "translationX", scaleStart, scaleChange)
    if (entity.canChangeBig  && !entity.reversalAnimator) {
      isBigStatus = true
      iconVisible = true
      setScaleChangeValue(normalTextSize)
      val animatorBig = ValueAnimator.ofFloat(normalTextSize, bigTextSize)
      animatorBig.addUpdateListener { setScaleChangeValue(it.animatedValue as Float) }
      val animatorSet = AnimatorSet()
      // The slide runs first and the growth after it; the set's 300 ms duration applies to each of
      // the two animators.
      animatorSet.play(animatorRight).before(animatorBig)
      animatorSet.duration = 300
      animatorSet.start()
    } else {
      animatorRight.start()
    }
  }

  override fun onDraw(canvas: Canvas) {
    if (textContent.isEmpty()) {
      return
    }
    // The baseline sits near the bottom: with measuredHeight 90 and shadowOffset 6, the shadow is
    // drawn at 87 and the text at 84, which puts the shadow 3 px lower.
    val centerY = measuredHeight
    textPaint.color = resources.getColor(R.color.black)
    canvas.drawText(textContent,0F, centerY - (shadowOffset / 2).toFloat(), textPaint)
    // Restoring the light color leaves the paint in the same state that loadAttributes set it to.
    textPaint.color = resources.getColor(R.color.color_efefef)
    //统一文字显示
    canvas.drawText(textContent,0F, centerY - shadowOffset.toFloat(), textPaint)
    if(iconVisible){
      val bitmap = getBitmap()
      iconDestRect.right = measuredWidth
      // The icon's right edge meets the view's right edge, and its width is the bitmap's own
      // width.
      iconDestRect.left = measuredWidth - iconSrcRect.right
      canvas.drawBitmap(bitmap, iconSrcRect, iconDestRect, textPaint)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var textWidth = textPaint.measureText(textContent)
    if(iconVisible){
      textWidth += iconSpacing + gapWidth
    }
    // The measure specs are ignored: the width is the text width plus 18 dp when the icon is
    // visible, and the height is always 30 dp.
    setMeasuredDimension(textWidth.toInt(), viewHeight)
  }

  fun resetStatus() {
    isBigStatus = false
    iconVisible = false
    translationX = 0F
    setScaleChangeValue(normalTextSize)
  }

  fun setTextContent(text : String){
    // requestLayout is needed because the measured width follows the text.
    textContent = text
    requestLayout()
  }


}
