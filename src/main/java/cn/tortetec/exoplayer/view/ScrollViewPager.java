/*
 * ViewPager that can be told to ignore touches. After setNeedInterceptOnTouch(true), both
 * onInterceptTouchEvent and onTouchEvent return false, so pages stop swiping and events are left
 * unhandled. An IllegalArgumentException from the superclass's intercept is treated as no
 * interception. Every touch action is logged under a debug tag.
 */
package cn.tortetec.exoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自定义ViewPager, 侧滑事件、点击事件等
 */
public class ScrollViewPager extends ViewPager {

    private static final String touchTag = ScrollViewPager.class.getSimpleName() + " TEST_TOUCH";
    private boolean interceptTouch;
    public ScrollViewPager(Context context) {
        super(context);
    }
    public ScrollViewPager(Context context, AttributeSet attrs) {

        super(context, attrs);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The parent is called once per event and its IllegalArgumentException is ignored.
        boolean intercept;
        try {
            intercept = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            intercept = false;
        }

        // Interception needs both that blocking is off and that the superclass asked for the
        // gesture.
        return !interceptTouch && intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction() keeps the pointer index bits, so multi-touch actions reach the default
        // branch and are logged as raw numbers.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(touchTag, "onTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(touchTag, "onTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(touchTag, "onTouchEvent ACTION_CANCEL");
                break;
            case MotionEvent.ACTION_UP:
                Log.d(touchTag, "onTouchEvent ACTION_UP");
                break;
            default:
                Log.d(touchTag, "onTouchEvent " + ev.getAction());
        }

        // While blocked, the superclass is skipped, so the pager does not scroll on this event.
        return !interceptTouch && super.onTouchEvent(ev);
    }

    public void setNeedInterceptOnTouch(boolean flag){
        this.interceptTouch =flag;
    }
}
