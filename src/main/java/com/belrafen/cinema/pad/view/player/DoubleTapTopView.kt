/*
 * Draws a short icon burst at each rapid repeat tap and counts how many such taps a streak
 * contains. onTouchEvent compares each ACTION_DOWN with the previous one. A down inside the system
 * double-tap timeout queues a TapTopEntity with a random icon and tilt, bumps tapCount, and
 * re-arms a delayed runnable that reports the final count once the taps stop. onDraw walks
 * tapQueue, drops entries past their end time, and draws the rest scaled, faded and lifted by the
 * entity's time-based getters. It keeps invalidating while anything remains queued.
 */
package com.belrafen.cinema.pad.view.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import cn.belrafen.base.util_lib.LogUtil
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.utils.getDp
import java.util.LinkedList

/**
 * 双击时在点击位置播放图标动画
 */
class DoubleTapTopView : View {
    companion object {
        /**
         * Total life of one burst; it equals FAST_PHASE_MS + HOLD_MS + FADE_MS (100 + 50 + 350),
         * and the phase math in TapTopEntity relies on that sum.
         */
        private const val DELAY_MS = 500L
        private const val FAST_PHASE_MS = 100L
        private const val HOLD_MS = 50L
        private const val FADE_MS = 350L
        private const val MAX_SCALE = 1.5f
        private const val MID_SCALE = 1.3f
        private const val ROTATE_MAX_DEG = 30f
        private const val ROTATE_MIN_DEG = -30f

        /**
         * Upward travel of the icon over the fade phase; by the end of the burst, getBottom has
         * moved the bottom edge by this full amount.
         */
        private var moveYDistance = getDp(100)
    }

    var tapNumListener: DoubleTapListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadBitmaps(context, attrs)
    }

    /**
     * Number of taps counted in the current streak; the first tap of a streak only sets
     * lastTapTime, so a double tap yields 1 and a triple tap yields 2.
     */
    private var tapCount = 0
    private var lastTapTime = 0L

    val TAG = "DoubleTapTopView"

    private val iconSize: Int = getDp(103)
    private val iconHeight = getDp(103)
    private val tapNumberAction = HandlerTapNumberAction()

    // 位图素材
    private val bitmaps = mutableListOf<Bitmap>()
    private val srcRect = Rect()
    private val dstRect = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tapQueue = LinkedList<TapTopEntity>()
    /**
     * Decodes the five icon drawables in a fixed order, so bitmapPosition 0..4 maps to
     * double_tap_icon_1..5; tap handling draws its index range from bitmaps.size.
     */
    private fun loadBitmaps(context: Context, attrs: AttributeSet?) {
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        val bitmap1 = BitmapFactory.decodeResource(resources, R.drawable.double_tap_icon_1,options)
        val bitmap2 = BitmapFactory.decodeResource(resources, R.drawable.double_tap_icon_2,options)
        val bitmap3 = BitmapFactory.decodeResource(resources, R.drawable.double_tap_icon_3,options)
        val bitmap4 = BitmapFactory.decodeResource(resources, R.drawable.double_tap_icon_4,options)
        val bitmap5 = BitmapFactory.decodeResource(resources, R.drawable.double_tap_icon_5,options)
        bitmaps.apply {
            add(bitmap1)
            add(bitmap2)
            add(bitmap3)
            add(bitmap4)
            add(bitmap5)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentTimeMillis = System.currentTimeMillis()
        val iterator = tapQueue.iterator()
        while (iterator.hasNext()) {
            val tapTopEntity = iterator.next()
            // Expired entries are removed through the iterator, which is what lets the queue empty
            // and the redraw loop at the end stop.
            if (tapTopEntity.isEndAnimation(currentTimeMillis)) {
                iterator.remove()
                continue
            }
            val animationValue = tapTopEntity.getCurrentAnimationValue(currentTimeMillis)
            LogUtil.d(TAG, "animationValue:$animationValue")
            // Example: 0 ms after the tap the scale is 1.5, so the drawn width is 1.5 × iconSize;
            // from 100 to 150 ms it is exactly iconSize.
            val dpWidth: Float = animationValue * iconSize
            val dpHeight: Float = animationValue * iconHeight
            //左
            dstRect.left = (tapTopEntity.touchX - dpWidth / 2).toInt()
            //右
            dstRect.right = (tapTopEntity.touchX + dpWidth / 2).toInt()
            // The rect is anchored at its bottom centre: centred horizontally on touchX and
            // growing upward from getBottom.
            dstRect.bottom = tapTopEntity.getBottom(currentTimeMillis).toInt()
            dstRect.top = (dstRect.bottom - dpHeight).toInt()
            canvas.save()
            paint.alpha = tapTopEntity.getAlpha(currentTimeMillis)
            // Rotating about the bottom centre tilts the icon around its anchor point;
            // save/restore keeps the tilt from carrying over to the next entity.
            canvas.rotate(
                tapTopEntity.rotateAngle, tapTopEntity.touchX,
                dstRect.bottom.toFloat()
            )
            val bitmap = bitmaps[tapTopEntity.bitmapPosition]
            srcRect.left = 0
            srcRect.top = 0
            srcRect.right = bitmap.width
            srcRect.bottom = bitmap.height
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
            canvas.restore()
        }
        // Requests another frame as long as a burst is still alive, which drives the animation
        // without an animator.
        if (!tapQueue.isEmpty()) invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val currentTimeMillis = System.currentTimeMillis()
        if (event.action == MotionEvent.ACTION_DOWN) {
            val duration = currentTimeMillis - lastTapTime
            // Only quick taps pass this check; the very first down (lastTapTime 0) and any slow
            // down fall into the else branch and reset the streak.
            if (duration < ViewConfiguration.getDoubleTapTimeout()) {
                val tapTopEntity = TapTopEntity()
                tapTopEntity.touchX = x
                tapTopEntity.touchY = y
                tapTopEntity.animationEndTime = currentTimeMillis + DELAY_MS
                tapTopEntity.rotateAngle =
                    ((ROTATE_MAX_DEG - ROTATE_MIN_DEG) * Math.random() + ROTATE_MIN_DEG).toFloat()
                tapTopEntity.bitmapPosition = (bitmaps.size * Math.random()).toInt()
                tapQueue.offer(tapTopEntity)
                invalidate()
                tapCount++
                tapNumListener?.onEveryClick()
                scheduleTapOver(tapCount)
            } else {
                tapCount = 0
            }
            // Updated on every down, so the timeout window is measured from the previous tap, not
            // from the start of the streak.
            lastTapTime = currentTimeMillis
        }
        return super.onTouchEvent(event)
    }

    /**
     * Cancels any pending report and re-posts the same runnable with the latest count, so
     * onTapOver fires once per streak, one double-tap timeout after its last tap.
     */
    private fun scheduleTapOver(i: Int) {
        removeCallbacks(tapNumberAction)
        postDelayed(
            tapNumberAction.withNum(i),
            ViewConfiguration.getDoubleTapTimeout().toLong()
        )
    }

    class TapTopEntity {
        var touchX = 0f
        var touchY = 0f
        var bitmapPosition = 0
        var rotateAngle = 0f
        var animationEndTime: Long = 0

        /**
         * fromEnd is the time since the tap, because animationEndTime was set to tap time +
         * DELAY_MS. Scale goes from 1.5 to 1 over 0–100 ms, holds at 1 until 150 ms, then rises to
         * 1.3 at 500 ms; for example, 325 ms gives raw 0.5 and a scale of 1.15.
         */
        fun getCurrentAnimationValue(currentTimeMillis: Long): Float {
            val fromEnd = currentTimeMillis - animationEndTime + DELAY_MS
            val raw: Float
            val factor: Float
            if (fromEnd <= FAST_PHASE_MS) {
                // 前100ms：从1.5倍缩小到原大小
                raw = (FAST_PHASE_MS - fromEnd).toFloat() / FAST_PHASE_MS
                factor = MAX_SCALE - 1f
            } else if (fromEnd <= FAST_PHASE_MS + HOLD_MS) {
                // 之后50ms：保持原大小
                return 1f
            } else {
                // 最后350ms：从原大小放大到1.3倍
                raw = (fromEnd - (FAST_PHASE_MS + HOLD_MS)).toFloat() / FADE_MS
                factor = MID_SCALE - 1f
            }
            return 1f + raw * factor
        }

        fun isEndAnimation(currentTimeMillis: Long): Boolean {
            return currentTimeMillis > animationEndTime
        }

        /**
         * Fully opaque for the first 150 ms, then a linear fade reaching 0 at 500 ms; for example,
         * 325 ms gives (1 - 175/350) × 255 = 127.
         */
        fun getAlpha(currentTimeMillis: Long): Int {
            val fromEnd = currentTimeMillis - animationEndTime + DELAY_MS
            return when {
                fromEnd <= FAST_PHASE_MS + HOLD_MS -> 0xff
                else -> {
                    val realMillis = fromEnd - (FAST_PHASE_MS + HOLD_MS)
                    val alphaProgress = (1 - realMillis.toFloat() / FADE_MS) * 255
                    alphaProgress.toInt()
                }
            }
        }

        /**
         * Stays at touchY for the first 150 ms, then moves up linearly; halfway through the fade
         * the bottom sits moveYDistance/2 above the tap point.
         */
        fun getBottom(currentTimeMillis: Long): Float {
            val fromEnd = currentTimeMillis - animationEndTime + DELAY_MS
            if (fromEnd <= FAST_PHASE_MS + HOLD_MS) return touchY
            val realMillis = fromEnd - (FAST_PHASE_MS + HOLD_MS)
            return touchY - (moveYDistance * realMillis).toFloat() / FADE_MS
        }
    }

    /**
     * A single shared instance; withNum overwrites num before each post, so the reported value is
     * the count at the time of the last schedule.
     */
    open inner class HandlerTapNumberAction : Runnable {
        var num = 0
        override fun run() {
            tapNumListener?.onTapOver(num)
        }

        fun withNum(num: Int): HandlerTapNumberAction {
            this.num = num
            return this
        }
    }

    /**
     * onEveryClick fires for each counted quick tap; onTapOver fires once per streak with the
     * total.
     */
    interface DoubleTapListener {
        fun onTapOver(tapNum: Int)
        fun onEveryClick()
    }
}
