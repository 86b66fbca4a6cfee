/*
 * Tracks whether a non-touch nested scroll, such as a fling, is in progress. If a touch is
 * intercepted while it is, the app bar ignores nested scroll deltas until a nested scroll stops.
 * onNestedPreScroll marks the non-touch flag, onInterceptTouchEvent turns that flag into the
 * block, and onStopNestedScroll clears both. Every callback except onStopNestedScroll also logs
 * the app bar's total scroll range.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 在非用户触摸滑动的情况下阻止Appbar滑动的Behavior
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    private boolean scrollBlocked;
    private boolean nonTouchScrolling;

    /**
     * Same value as ViewCompat.TYPE_NON_TOUCH, the type that nested scroll callbacks receive
     * during a fling.
     */
    private static final int TYPE_NON_TOUCH = 1;

    public AppBarLayoutBehavior() {
        super();
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        BelrafenLogUtil.i("AppBarLayoutBehavior","onInterceptTouchEvent:" + child.getTotalScrollRange());
        // Reset on each intercepted event so the block is on only while a non-touch scroll is
        // still marked; a touch after onStopNestedScroll starts unblocked.
        scrollBlocked = false;
        if (nonTouchScrolling) {
            scrollBlocked = true;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int
            dx, int dy, int[] consumed, int type) {
        BelrafenLogUtil.i("AppBarLayoutBehavior","onNestedPreScroll:" + child.getTotalScrollRange() + " ,dx:" + dx + " ,dy:" + dy + " ,type:" + type);
        if (type == TYPE_NON_TOUCH) {
            nonTouchScrolling = true;
        }
        // While blocked, the app bar consumes nothing here, so consumed stays untouched and the
        // scrolling child keeps all of dy.
        if (!scrollBlocked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int
            dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        BelrafenLogUtil.i("AppBarLayoutBehavior","onNestedScroll: target:" + String.valueOf((target.getClass())) + " ," + child.getTotalScrollRange() + " ,dxConsumed:" + dxConsumed + " ,dyConsumed:" + dyConsumed + " ,type:" + type);
        // Same gate as the pre-scroll: leftover scroll is not applied to the app bar while
        // blocked.
        if (!scrollBlocked) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                    dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Runs for both touch and non-touch stops, so ending either kind of nested scroll clears
        // the mark and lifts the block.
        nonTouchScrolling = false;
        scrollBlocked = false;
    }
}
