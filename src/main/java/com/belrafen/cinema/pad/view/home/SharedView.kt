/*
 * Fills its whole bounds with a rounded rectangle painted with a two-color linear gradient that
 * runs left to right or top to bottom. XML attributes set the two colors and the direction. The
 * gradient and the rectangle are built only in onSizeChanged, and onDraw needs both to exist.
 */
package com.belrafen.cinema.pad.view.home

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.belrafen.cinema.pad.R

class SharedView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null,defStyleAttr : Int = 0) : View(context, attrs, defStyleAttr) {

  /**
   * Changing the colors or the direction after layout takes effect only at the next size change,
   * because that is when the shader is rebuilt.
   */
  @ColorInt
  var firstShaderColor : Int= 0
  @ColorInt
  var secondShaderColor : Int= 0
  var horizontalShader = true
  /**
   * Corner radius in pixels, used for both axes; 0 draws square corners.
   */
  var roundValue = 0F
  private var rect : RectF? = null
  private val paint = Paint()
  private var shader : Shader?= null

  init {
    loadAttributes(context, attrs, defStyleAttr)
    init(context)
  }

  private fun loadAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    // Without attributes the defaults stay: a horizontal gradient with both colors set to 0, which
    // is fully transparent.
    if (attrs == null) {
      return
    }
    var typeArray: TypedArray? = null
    try {
      typeArray = context.obtainStyledAttributes(attrs, R.styleable.SharedView, defStyleAttr, 0)
      horizontalShader = typeArray.getBoolean(R.styleable.SharedView_horizontalShader, true)
      firstShaderColor = typeArray.getColor(R.styleable.SharedView_firstShaderColor, 0)
      secondShaderColor = typeArray.getColor(R.styleable.SharedView_secondShaderColor, 0)
      typeArray.getColor(R.styleable.SharedView_firstSecondEnlargeMode, 0)
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // recycle runs in finally, so the array is released even when reading an attribute throws.
      typeArray?.recycle()
    }
  }

  fun init(context: Context) {}

  override fun onDraw(canvas: Canvas) {
    paint.shader = shader
    canvas.drawRoundRect(rect!!, roundValue, roundValue, paint)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    shader = if (horizontalShader) {
      // Example: a width of 300 gives a gradient from x=0 to x=300, which exactly spans the
      // rectangle built below.
      LinearGradient(0f, 0f, w.toFloat(), 0f, firstShaderColor, secondShaderColor,
        Shader.TileMode.CLAMP
      )
    } else {
      LinearGradient(0f, 0f, 0f, h.toFloat(), firstShaderColor, secondShaderColor,
        Shader.TileMode.CLAMP
      )
    }
    rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
  }


}
