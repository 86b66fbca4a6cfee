package com.belrafen.cinema.pad.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * Declares no members. The dimension helpers are the top-level functions below; they use the
 * display metrics of the device, so no Context is needed.
 */
class DimensionUtil

/**
 * 屏幕宽度（像素）
 */
val screenWidth: Int
    get() = Resources.getSystem().displayMetrics.widthPixels

/**
 * dp 转为像素（四舍五入取整）
 */
fun dp2px2Int(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * 把当前数值当作 dp 转为像素
 */
@JvmName("intDp2px2Int")
fun Int.dp2px2Int(): Int = dp2px2Int(this)

/**
 * dp 转为像素（浮点）
 */
fun dp2px(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * dp 转为像素（取整）
 */
fun getDp(dp: Int): Int = dp2px2Int(dp)

/**
 * sp 转为像素（取整）
 */
fun getSp(sp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * 每日推荐横图铺满屏幕宽度时的高度（像素），height 为设计高度（dp）
 */
fun dailyFromWidth(height: Int): Int = dp2px2Int(height)
