/*
 * Holds a gift list and a type chooser side by side as two screen-wide pages and lets a horizontal
 * drag or fling slide between them. A drag is taken from the children only when the finger moves
 * left while the gift list reports its last page, or when the view is already off the first page.
 * From then on onTouchEvent moves the content, and on release it starts an OverScroller animation
 * to one page, which computeScroll plays frame by frame. scrollOffset is the shared position: 0 on
 * the first page and minus the screen width on the second, and the view always scrolls by its
 * negation.
 */
package com.belrafen.cinema.pad.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import cn.tortetec.exoplayer.utils.ScreenUtils
import com.belrafen.cinema.pad.R

/**
 * 嵌套的礼物页面
 */
class NestViewPager: ViewGroup {


    /**
     * 点击屏幕记录的第一个x
     */
    private var downX = 0f

    /**
     * 上一次事件的X轴
     */
    private var lastX = 0f
    /**
     * Cleared on each down seen by onInterceptTouchEvent and fed in onTouchEvent, so the velocity
     * read on release comes from the current gesture.
     */
    private val mVelocityTracker = VelocityTracker.obtain()
    private lateinit var scroller: OverScroller
    private lateinit var listView: GiftsListView
    private lateinit var chooseTypeView: ChooseTypeView

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initViews(context, attr)
    }

    /**
     * 设置页面的监听事件
     */
    var pageListener: OnPageSelectedListener? = null

    /**
     * Gives the same channel id to both pages; both children are created in the constructor, so
     * this can be called at any time after it.
     */
    fun setChannelId(channelId : String) {
        listView.channelId = channelId
        chooseTypeView.channelId = channelId
    }




    /**
     * Touch过程中，偏移的量
     */
    private var scrollOffset = 0

    /**
     * 初始化页面
     */
    private fun initViews(context: Context, attr: AttributeSet?) {
        // 礼物的列表
        listView = GiftsListView(context)
        listView.id = R.id.gift_layout
        listView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(listView)
        // 红包的分类
        chooseTypeView = ChooseTypeView(context)
        chooseTypeView.id = R.id.red_package_layout
        chooseTypeView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(chooseTypeView)

        scroller = OverScroller(context)
    }

    /**
     * Called by the framework while drawing; while the scroller runs, this copies its position
     * into scrollOffset, scrolls by the negation and asks for another frame, so an animation
     * started in animateToPage plays to its end.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {

            scrollOffset = scroller.currX
            scrollTo(-scroller.currX, 0)

            postInvalidate()
        }
    }

    /**
     * 隐藏红包
     */
    var hideRedPackage = false
    /**
     * After this call both touch handlers fall back to the ViewGroup defaults, so the second page
     * can no longer be dragged to.
     */
    fun hideRedPackage() {
        hideRedPackage = true
        chooseTypeView.visibility = View.GONE
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (hideRedPackage) {
            // 已经隐藏掉红包了
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {

            // Only the start X is kept here, and the tracker restarts so the speed of an earlier
            // gesture does not carry over.
            MotionEvent.ACTION_DOWN -> {
                mVelocityTracker.clear()
                downX = ev.x
            }

            MotionEvent.ACTION_MOVE -> {
                val touchSlop = ev.x - downX
                val absTouchSlop = Math.abs(touchSlop)
                // 滑动距离要大于最小滑动距离
                if (absTouchSlop > ViewConfiguration.get(context).scaledTouchSlop) {
                    // 滑动距离大于最小距离，滑动到第二页时进行拦截
                    if ((touchSlop < 0 && listView.isLastPage()) || scrollOffset != 0) {
                        //第二个viewGroup拦截，总的父View就不会再给终端事件了，即第一个View就不会滑动了
                        requestDisallowInterceptTouchEvent(true)
                        // lastX starts at the point of interception, so the first move in
                        // onTouchEvent measures from here and the page does not jump by the slop
                        // already travelled.
                        lastX = ev.x
                        // Returning true sends the rest of the gesture to onTouchEvent instead of
                        // the child.
                        return true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                downX = 0f
            }
        }
        return false
    }

    /**
     * The gift list sits at the origin and the chooser one screen width to the right, matching the
     * minus-screen-width offset that moveContentBy and animateToPage treat as the second page.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        listView.layout(0, 0, listView.measuredWidth, listView.measuredHeight)
        chooseTypeView.layout(
                ScreenUtils.getScreenWidth(context),
                0,
                ScreenUtils.getScreenWidth(context) + chooseTypeView.measuredWidth,
                chooseTypeView.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both children get this view's own specs, so each is as large as the pager.
        listView.measure(widthMeasureSpec, heightMeasureSpec)
        chooseTypeView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Looks up the gift list again by the id it was given in initViews.
        listView = findViewById(R.id.gift_layout)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (hideRedPackage) {
            return super.onTouchEvent((event))
        }

        val x = event.x
        mVelocityTracker.addMovement(event)

        when (event.action) {
            // 按下，记录截走offset
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
                // Stops any running page animation so the finger takes over from the current
                // position; returning true keeps the rest of the gesture coming here.
                scroller.forceFinished(true)
                return true
            }

            // 移动
            MotionEvent.ACTION_MOVE -> {
                // 计算移动距离
                val offset = (x - lastX).toInt()
                // 同步拖动
                moveContentBy(offset)
                // Stored after each step so the next move applies only the new delta.
                lastX = event.x
            }

            // 抬起
            MotionEvent.ACTION_UP -> {
                // 处理速度，没有速度就以距离为标识
                mVelocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat())
                // 滑动速度
                val scrollVelocity = mVelocityTracker.xVelocity
                // 首先以速度判定
                if (Math.abs(scrollVelocity) > ViewConfiguration.get(context).scaledMinimumFlingVelocity) {
                    // 向右回滚 --- 真实为左右移动
                    if (scrollVelocity < 0) {
                        // A leftward fling, which has negative X velocity, goes to the second page
                        // whatever the distance travelled.
                        animateToPage(true)
                    }
                    // 向左回滚 ---- 真实为右滑动
                    else {
                        animateToPage(false)
                    }
                } else {
                    // 没有速度就根据滑动进行判断
                    val screenWidth = ScreenUtils.getScreenWidth(context) / 2
                    // 向右回滚 --- 真实为左右移动
                    if (Math.abs(scrollOffset) >= screenWidth) {
                        // Example: on a 1080-pixel-wide screen a slow release at scrollOffset -600
                        // passes the 540 threshold and settles on the second page, while one at
                        // -300 returns to the first.
                        animateToPage(true)
                    }
                    // 向左回滚 ---- 真实为右滑动
                    else {
                        animateToPage(false)
                    }
                }
            }

        }
        // Move and up events also return the ViewGroup default result.
        return super.onTouchEvent(event)
    }

    /**
     * 以位移滑动页面
     */
    private fun moveContentBy(offset: Int) {
        // 需要移动
        var desOffset = offset + scrollOffset
        // 不能向右移动了
        if (desOffset > 0) {
            // Clamped at 0, so the content cannot be pulled right past the first page.
            desOffset = 0
        }

        // 不能向左移动了
        if (Math.abs(desOffset) > ScreenUtils.getScreenWidth(context)) {
            // Example: on a 1080 screen, scrollOffset -1000 and a move of -200 give -1200, which
            // is clamped to -1080, the second page.
            desOffset = -ScreenUtils.getScreenWidth(context)
        }

        scrollOffset = desOffset
        // 进行移动
        scrollTo(-desOffset, 0)
    }

    private fun animateToPage(isNext: Boolean) {
        if (isNext) {
            // startScroll works in scrollOffset units; from -300 on a 1080 screen dx is -1080 -
            // (-300) = -780, ending at -1080.
            scroller.startScroll(scrollOffset, 0, -ScreenUtils.getScreenWidth(context) - scrollOffset, 0)
            // The listener is told at once, before the animation has run.
            pageListener?.onPageSelected(1)
        } else {
            scroller.startScroll(scrollOffset, 0, 0 - scrollOffset, 0)
            pageListener?.onPageSelected(0)
        }
        // Starts the draw pass whose computeScroll drives the scroller.
        postInvalidate()
    }

    fun scrollToPage(position: Int) {
        // A position of 1 animates to the second page; any other value goes to the first.
        animateToPage(position == 1)
    }


    interface OnPageSelectedListener {
        /**
         * 页面下标
         */
        fun onPageSelected(page: Int)
    }

    val TAG = "NestViewPager"


}
