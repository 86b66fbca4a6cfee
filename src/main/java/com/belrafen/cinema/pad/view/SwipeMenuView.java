/*
 * A swipe-to-reveal row. Child 0 is the content, and every later child is a menu item laid out
 * beside it and outside the measured width. Dragging changes this group's own scrollX. On release,
 * either the fling velocity or a 40% threshold decides whether an animator expands the menu to
 * ±menuWidth or closes it to 0. The static sOpenedView and sTouching are shared by all instances,
 * so a touch on another row first closes the open one, and only one row handles a gesture at a
 * time. leftSwipe false puts the menus left of the content and uses negative scroll; true puts
 * them right and uses positive scroll.
 */
package com.belrafen.cinema.pad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.belrafen.cinema.pad.utils.Log;

public class SwipeMenuView extends ViewGroup {

    private static final String TAG = "swipe";
    /**
     * The single row whose menu is open or expanding. smoothExpand sets it, and smoothClose,
     * quickClose and detaching clear it.
     */
    private static SwipeMenuView sOpenedView;
    /**
     * True from one instance's ACTION_DOWN until its UP or CANCEL. While it is true, a DOWN on any
     * other instance is refused.
     */
    private static boolean sTouching;
    /**
     * Set to true here only when a leftSwipe drag reaches the full menu width. Otherwise it
     * changes only through setOpenView.
     */
    private boolean openView;
    private boolean enabled = true;
    private int maxFlingVelocity;

    private PointF lastTouch = new PointF();
    private int maxChildHeight;
    private int menuWidth;
    //触发展开合并的滑动阀值,大于此值则展开menu，否则合并
    private int swipeThreshold;
    private int screenWidth;
    boolean intercepted;
    private int touchSlop;
    /**
     * The pointer recorded at ACTION_DOWN, whose velocity is read on release.
     */
    private int pointerId;

    //阻断触摸，主要用于一个手指正在滑动的情况下，另一个手指去滑动
    private boolean blockTouch;
    //可打断，是否可以打断滑动中的另外一个View
    private boolean allowIntercept;

    private VelocityTracker velocityTracker;
    private ValueAnimator closeAnimator;
    private ValueAnimator expandAnimator;
    private View contentView;
    private boolean leftSwipe;
    private Log log;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig(context);
    }

    private void initConfig(Context context) {
        blockTouch = false;
        leftSwipe = false;
        allowIntercept = true;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }


    //测量子view的宽和高，以及确定自身的宽和高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Being clickable makes this group consume the touch stream, so it keeps receiving MOVE
        // and UP even when no child takes them.
        setClickable(true);
        int width = 0;
        int height = 0;
        menuWidth = 0;
        maxChildHeight = 0;
        int childCount = getChildCount();
        // If the height is not fixed by the parent, MATCH_PARENT children cannot know their height
        // until the tallest child is measured, so they are measured again afterwards.
        boolean measureMatchParentChildren =
                MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        boolean isNeedMeasureChildHeight = false;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            if (childView.getVisibility() != GONE) {

                measureChild(childView, widthMeasureSpec, heightMeasureSpec); //先测量完孩子，才能知道自己的宽和高
                // This cast relies on generateLayoutParams producing MarginLayoutParams for
                // children inflated from XML.
                LayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                // maxChildHeight is reset at the start of each pass, so the measured height is the
                // largest child height of this pass.
                maxChildHeight = Math.max(maxChildHeight, childView.getMeasuredHeight());

                if (measureMatchParentChildren) {
                    if (lp.height == LayoutParams.MATCH_PARENT) {
                        isNeedMeasureChildHeight = true;
                    }
                }

                // Only the content child contributes to this view's width. Menu widths are summed
                // into menuWidth, so the menus lie outside the bounds and show only when scrolled
                // in.
                if (i > 0) {
                    //menu view
                    menuWidth += childView.getMeasuredWidth();
                } else {
                    //content view
                    contentView = childView;
                    width = childView.getMeasuredWidth();
                }
            }
        }

        // ViewGroup的大小取决于其孩子view的大小，孩子view测量完后即可知道
        // 所以在此测量自身大小即可
        width = width + getPaddingLeft() + getPaddingRight();
        height = maxChildHeight + getPaddingTop() + getPaddingBottom();
        //保存测量结果
        setMeasuredDimension(width, height);
        // Integer arithmetic: a menuWidth of 300 gives 300 * 4 / 10 = 120 px of scroll needed to
        // stay open after a slow release.
        swipeThreshold = menuWidth * 4 / 10;

        if (isNeedMeasureChildHeight) {
            // measure MATCH_PARENT  children with exactly height
            // 根据上面的高度重新测量孩子的点高
            remeasureMatchParentChildren(childCount, widthMeasureSpec);
        }
    }

    /**
     * Gives each MATCH_PARENT child an exact height equal to this view's measured height. lp.width
     * is temporarily replaced by the child's measured width so that its width stays the same, then
     * restored.
     */
    private void remeasureMatchParentChildren(int childCount, int widthMeasureSpec) {
        int exactlyHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

                if (lp.height == LayoutParams.MATCH_PARENT) {
                    int oldWidth = lp.width;
                    lp.width = childView.getMeasuredWidth();

                    // Remeasure with new dimensions
                    measureChildWithMargins(childView, widthMeasureSpec, 0,
                            exactlyHeightMeasureSpec, 0);
                    lp.width = oldWidth;
                }
            }
        }
    }

    //负责将自己的孩子充满
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        int left = 0 + getPaddingLeft();
        // 右滑模式下菜单排在内容左侧
        int right = 0 + getPaddingLeft();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                if (i == 0) {
                    //content view
                    child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                            getPaddingTop() + child.getMeasuredHeight());
                    left += child.getMeasuredWidth();
                } else {
                    // The first menu child sits next to the content, and each later one goes
                    // further out.
                    if (!leftSwipe) {
                        child.layout(right - child.getMeasuredWidth(), getPaddingTop(), right,
                                getPaddingTop() + child.getMeasuredHeight());
                        right -= child.getMeasuredWidth();
                    } else {
                        child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                                getPaddingTop() + child.getMeasuredHeight());
                        left += child.getMeasuredWidth();
                    }

                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // On ACTION_UP with the menu open beyond touchSlop, a tap on the still-visible content
        // area is intercepted, so the child receives CANCEL instead of a click. For example, with
        // leftSwipe, width 600 and scrollX 200, taps at x < 400 are intercepted.
        if (MotionEvent.ACTION_UP == event.getAction()) {

            if (leftSwipe) {
                Log.i("JJJJ","laile5");
                if (getScrollX() > touchSlop) {
                    if (event.getX() < getWidth() - getScrollX()) {

                        return true;
                    }
                } else {
                    Log.i("JJJJ","laile6");
                    // Nearly closed in leftSwipe mode: intercepts when the finger ended to the
                    // right of the last recorded point and the view has an X scale of 1.
                    if (lastTouch.x - event.getRawX() < 0 && getScaleX() == 1) {

                        return true;
                    }
                }
            } else {
                Log.i("JJJJ","laile7");
                if (-getScrollX() > touchSlop) {
                    if (event.getX() > -getScrollX()) {

                        return true;
                    }
                }
            }
        }

        // Once blockTouch is set for this gesture, every event is kept from the children.
        if (blockTouch) {
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    /**
     * 该view的孩子停止滑动以后，我们需要ACTION_UP的时候确定应该是展开还是合并
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (!enabled) {
            return super.dispatchTouchEvent(ev);
        }

        // Every event, including the final UP, is fed to the tracker before the switch so that the
        // release velocity includes it.
        addVelocityMovement(ev);
        VelocityTracker vt = velocityTracker;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                blockTouch = false;
                if (sTouching) {
                    // Returning false on DOWN means this view gets none of the rest of the gesture
                    // while another row is being touched.
                    return false;
                }
                sTouching = true;
                lastTouch.set(ev.getRawX(), ev.getRawY());
                // If another row is open, it is closed and, when allowIntercept is set, this
                // gesture is blocked so that the touch only closes that row. In both cases the
                // parent is kept from intercepting.
                if (sOpenedView != null) { //scrolling another view
                    if (sOpenedView != this) {

                        sOpenedView.smoothClose();
                        sOpenedView = null;
                        //阻断本次View的touch事件
                        blockTouch = allowIntercept;
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                pointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (blockTouch) {
                    break;
                }
                Log.i("JJJJ","laile1");
                // Positive when the finger moves left. For example, a move from 500 to 470 gives
                // 30, and scrollBy shifts the content 30 px left.
                float stepX = lastTouch.x - ev.getRawX();
                // Past 10 px of movement or scroll, the parent, for example a scrolling list, may
                // no longer take over the gesture.
                if (Math.abs(stepX) > 10 || Math.abs(getScrollX()) > 10) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrollBy((int) stepX, 0);

                // Clamps the scroll to [0, menuWidth] in leftSwipe mode and to [-menuWidth, 0]
                // otherwise.
                if (leftSwipe) {
                    if (getScrollX() < 0) {
                        scrollTo(0, 0);
                    }
                    if (getScrollX() > menuWidth) {
                        openView = true;
                        scrollTo(menuWidth, 0);
                    }
                } else {
                    if (getScrollX() < -menuWidth) {
                        scrollTo(-menuWidth, 0);
                    }
                    if (getScrollX() > 0) {
                        scrollTo(0, 0);
                    }
                }

                lastTouch.set(ev.getRawX(), ev.getRawY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                Log.i("JJJJ","laile2");
                if (!blockTouch) {
                    Log.i("JJJJ","laile3");
                    // Velocity in px/s, capped at the platform maximum. Above 1000 px/s the
                    // direction decides: a leftward fling opens the menu in leftSwipe mode and
                    // closes it otherwise, and a rightward fling does the opposite.
                    vt.computeCurrentVelocity(1000, maxFlingVelocity);
                    float vX = vt.getXVelocity(pointerId);
                    if (Math.abs(vX) > 1000) {
                        if (vX < -1000) {
                            if (leftSwipe) {
                                smoothExpand();
                                sOpenedView = this;
                            } else {
                                smoothClose();
                            }
                        } else {
                            if (leftSwipe) {
                                smoothClose();
                            } else {
                                smoothExpand();
                                sOpenedView = this;
                            }
                        }
                    } else {
                        Log.i("JJJJ","laile4");
                        // A slow release keeps the menu open only past the threshold. For example,
                        // with menuWidth 300 and scrollX -150, 150 > 120 expands the menu.
                        if (Math.abs(getScrollX()) > swipeThreshold) {
                            smoothExpand();
                            sOpenedView = this;
                        } else {
                            smoothClose();
                        }
                    }
                }
                // The tracker is released at the end of every gesture. addVelocityMovement obtains
                // a new one on the next event.
                recycleVelocityTracker();
                sTouching = false;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Marks this row open at once, before the animation ends, and disables long-press on the
     * content. It cancels a running close, then animates scrollX to the side-specific target over
     * 300 ms with overshoot.
     */
    public void smoothExpand() {
        sOpenedView = this;

        if (contentView != null) {
            contentView.setLongClickable(false);
        }

        if (null != closeAnimator && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }
        expandAnimator = ValueAnimator.ofInt(getScrollX(), leftSwipe ? menuWidth : -menuWidth);
        expandAnimator.addUpdateListener(new SwipeMenuScrollListener(this));
        expandAnimator.setInterpolator(new OvershootInterpolator());
        expandAnimator.addListener(new SwipeMenuOpenListener(this));
        expandAnimator.setDuration(300).start();
    }

    /**
     * Clears the open row immediately, re-enables long-press on the content and cancels a running
     * expand before animating scrollX back to 0 over 300 ms.
     */
    public void smoothClose() {
        sOpenedView = null;

        if (contentView != null) {
            contentView.setLongClickable(true);
        }

        if (null != expandAnimator && expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }
        closeAnimator = ValueAnimator.ofInt(getScrollX(), 0);
        closeAnimator.addUpdateListener(new SwipeMenuAnimationUpdateListener(this));
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addListener(new SwipeMenuCloseListener(this));
        closeAnimator.setDuration(300).start();
    }

    /**
     * Acts only on the open row. It jumps to scroll 0 with no animation.
     */
    public void quickClose() {
        if (this == sOpenedView) {
            if (null != expandAnimator && expandAnimator.isRunning()) {
                expandAnimator.cancel();
            }
            sOpenedView.scrollTo(0, 0);
            sOpenedView = null;
        }
    }

    private void addVelocityMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // If closing view is opened, set opened view to null
        if (this == sOpenedView) {
            // Clears the shared reference so that the static field does not keep pointing at a
            // detached view.
            sOpenedView.smoothClose();
            sOpenedView = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean performLongClick() {
        // Suppresses long-press while the row is scrolled more than touchSlop in either direction.
        if (Math.abs(getScrollX()) > touchSlop) {
            return false;
        }
        return super.performLongClick();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Provides the MarginLayoutParams that onMeasure and remeasureMatchParentChildren cast to.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Read by onLayout and by every touch and animation branch. Returns this so calls can be
     * chained.
     */
    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;

        return this;
    }

    public void setOpenView(boolean openView) {
        this.openView = openView;
    }

    public boolean getIsOpenView() {
        return openView;
    }



}
