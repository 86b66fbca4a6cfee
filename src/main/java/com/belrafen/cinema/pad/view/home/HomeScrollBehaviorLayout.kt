/*
 * Lays a fixed-height title bar over a RecyclerView and coordinates the two through nested
 * scrolling. Scrolling the list slides the title up out of view or back down. Dragging past the
 * list's ends pulls the list itself by changing its translationY. Every nested scroll is accepted.
 * For each scroll step, onNestedPreScroll first takes back any existing pull. onNestedScroll then
 * applies the leftover movement to the list and the consumed movement to the title. When the
 * scroll stops, onStopNestedScroll springs the list back and snaps the title to fully shown or
 * fully hidden.
 */
package com.belrafen.cinema.pad.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import cn.belrafen.base.util_lib.LogUtil
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.view.home.face.HomeCategoryItemClickCallback

class HomeScrollBehaviorLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null ): FrameLayout(context, attrs) ,
  NestedScrollingParent2, HomeCategoryItemClickCallback{

  val TAG = "HomeScrollBehaviorLayout"
  /**
   * Created in init before any inflated children, so it starts as the first child and is drawn
   * under them until onSizeChanged brings it to the front.
   */
  private lateinit var titleView : HomeTitleView
  private var recyclerView: RecyclerView? = null
  /**
   * Stays 0 until onSizeChanged finds that the title is not the last child; while it is 0, both
   * clamps collapse to 0 and the title cannot move.
   */
  private var titleHeight = 0
  /**
   * Running sum of every consumed vertical scroll since the view was created; read only when
   * deciding whether to hide the title.
   */
  private var totalDy = 0
  private var scrollOffset = 0F

  init {
    addTitleView(context, attrs)
  }

  private fun addTitleView(context: Context , attrs: AttributeSet?) {
    LogUtil.d(TAG, childCount.toString())
    titleView = HomeTitleView(context)
    val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px2Int(70))
    titleView.layoutParams = layoutParams
    addView(titleView)
  }

  override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
    //因为已经有了布局文件，addView其实已经不能直接addview了，布局文件中添加的recycleview也会调用这个方法
    super.addView(child, params)
    // Only the most recently added RecyclerView child is kept; other children are added but not
    // tracked.
    if(child is RecyclerView){
      recyclerView = child
    }
  }

  override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
    // A new scroll step stops any snap animation on the title, so the title continues from its
    // current position.
    titleView.animate().cancel()
    val recycleView = recyclerView ?: return
    if (type == ViewCompat.TYPE_TOUCH) {//手指触摸时停止列表的回弹动画
      recycleView.animate().cancel()
    }
    val originTranslationY = recycleView.translationY
    // Only an existing pull is handled here: with no pull, or with a drag that deepens the pull,
    // all of dy is left for the list.
    if (originTranslationY == 0F) {
      return
    }
    if (dy < 0 && originTranslationY > 0) {
      return
    }
    if (dy > 0 && originTranslationY < 0) {
      return
    }

    recycleView.animate().cancel()
    val negativeMove = originTranslationY > 0
    // Example: translationY 30 and dy 50 give -20, which is clamped to 0, so 30 is reported as
    // consumed and the list scrolls the remaining 20.
    var targetTranslationY = originTranslationY - dy
    if (negativeMove && targetTranslationY < 0) {
      targetTranslationY = 0F
    }
    if (!negativeMove && targetTranslationY > 0) {
      targetTranslationY = 0F
    }
    // Reporting the consumed part keeps the list from also scrolling by the distance that was used
    // to release the pull.
    consumed[1] = (originTranslationY - targetTranslationY).toInt()
    recycleView.translationY = targetTranslationY
  }


  override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
    val recycleView = recyclerView
    if (recycleView != null && type == ViewCompat.TYPE_TOUCH) {
      // Leftover touch scroll pulls the list at half speed; integer division truncates, so a
      // dyUnconsumed of -7 moves the list down by 3, and a leftover of 1 or -1 moves nothing.
      recycleView.translationY -= dyUnconsumed / 2
    }
    totalDy += dyConsumed
    // A consumed distance of zero counts as scrolling up.
    var scrollTop = dyConsumed >= 0
    val originTitleTranslationY = titleView.translationY
    if (scrollTop && Math.abs(originTitleTranslationY) >= titleHeight) {
      return
    }
    if (!scrollTop && originTitleTranslationY >= 0) {
      return
    }
    // Example: with titleHeight 200, a title at -150 and dyConsumed 80 give -230, which is clamped
    // to -200; a title at -50 and dyConsumed -80 give 30, which is clamped to 0.
    var targetTranslationY = originTitleTranslationY - dyConsumed
    if (targetTranslationY > 0) {
      targetTranslationY = 0F
    }
    if (targetTranslationY < -titleHeight) {
      targetTranslationY = -titleHeight.toFloat()
    }
    titleView.translationY = targetTranslationY
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Inflated children are added after the title, so this is the only place the title is raised
    // above them.
    val lastView = getChildAt(childCount -1)
    if(lastView == titleView){
      return
    }
    LogUtil.d(TAG, "title view bring to front")
    titleView.bringToFront()
    titleHeight = titleView.measuredHeight

  }

  override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
    return true
  }

  override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
  }

  override fun onStopNestedScroll(target: View, type: Int) {
    LogUtil.d(TAG, "onStopNestedScroll ------")
    // Every stop of a nested scroll springs the list's pull back to 0 over 300 ms.
    recyclerView?.animate()?.translationY(0F)?.setDuration(300)?.start()
    val titleTranslationY = titleView.translationY
    if (titleTranslationY == 0F || titleTranslationY == -titleHeight.toFloat()) {
      //显示和隐藏都得了就不需要操作了
      LogUtil.d(TAG, "onStopNestedScroll ------ don't need scroll")
      return
    }
    //滚动超过返回的高度的70%
    val listScrollHeightEnough = totalDy >= titleHeight * 0.7F
    LogUtil.d(TAG, "onStopNestedScroll ------ listScrollHeightEnough:$listScrollHeightEnough")
    // Example: with titleHeight 200, a title at -120 and a totalDy of 150 (at least 140) slide the
    // title out of view; a title at -80, or a totalDy below 140, slides it back into view.
    if(Math.abs(titleTranslationY) > titleHeight/2 && listScrollHeightEnough){
      titleView.animate().translationY(-titleHeight.toFloat()).setDuration(300).start()
      LogUtil.d(TAG, "onStopNestedScroll ------ scroll to hide")
    }else{
      titleView.animate().translationY(0F).setDuration(300).start()
      LogUtil.d(TAG, "onStopNestedScroll ------ scroll to sign")
    }
  }

  fun changeTeenagerMode(isTeenagerMode: Boolean) {
    titleView.changeTeenagerMode(isTeenagerMode)
  }

  fun loadUserImage() {
    titleView.loadUserImage()
  }


  override fun onDefaultItemClick(typeStr: String) {
    titleView.showTitleStatus(typeStr)
  }

  override fun onCategoryItemClick(index: Int) {
    titleView.onCategoryItemClick(index)
  }
}
