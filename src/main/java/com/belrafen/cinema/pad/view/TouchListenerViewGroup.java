/*
 * Watches every touch-down passing through this FrameLayout and tells a listener when it lands
 * outside a registered target view. setOnOutsideTouchListener sets the target and listener
 * together, and addIgnoreView adds one more view whose area is not reported. The check compares
 * raw event coordinates with the views' global visible rectangles, and the event always continues
 * to normal dispatch, so children still receive it.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TouchListenerViewGroup extends FrameLayout {

    private View targetView;
    private OnTouchOutsideListener touchOutsideListener;

    //添加不算作touch outside的view
    private View ignoreView;

    /**
     * Only one ignore view is kept: a later call replaces the earlier one, and passing null turns
     * the exemption off.
     */
    public void addIgnoreView(View ignoreView){
        this.ignoreView = ignoreView;
    }

    public TouchListenerViewGroup(Context context) {
        super(context);
    }

    public TouchListenerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchListenerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and only while both a listener and a visible target are
        // set; an invisible or gone target never triggers the callback.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchOutsideListener != null && targetView != null && targetView.getVisibility() == VISIBLE) {
            boolean hasIgnoreView = ignoreView != null;
            Rect rect = new Rect();
            targetView.getGlobalVisibleRect(rect);
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                //点击事件没有点在判断view上面
                if (hasIgnoreView) {
                    //判断点击事件是否点在了忽略的view上
                    ignoreView.getGlobalVisibleRect(rect);
                    if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        touchOutsideListener.onTouchedOutside(targetView, x, y);
                    }
                } else {
                    touchOutsideListener.onTouchedOutside(targetView, x, y);
                }
            }
        }
        // Always returns the normal dispatch result, so the outside callback never consumes the
        // touch.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnOutsideTouchListener(View targetView, OnTouchOutsideListener l) {
        this.targetView = targetView;
        this.touchOutsideListener = l;
    }

    public interface OnTouchOutsideListener {
        void onTouchedOutside(View targetView, int x, int y);
    }
}
