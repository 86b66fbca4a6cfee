/*
 * RecyclerView that can be told to ignore touch input. After setNeedInterceptOnTouch(true) it
 * neither takes events from its children nor handles them itself, so unhandled events go back up
 * the view hierarchy. It also stores a nestedEnabled flag, exposed through isNestedEnable and
 * setNestedEnable.
 */
package cn.tortetec.exoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DispatchTouchRecyclerView extends RecyclerView {
    private static final String touchTag = DispatchTouchRecyclerView.class.getSimpleName() + "TEST_TOUCH";
    private boolean interceptTouch;

    private int firstValue = 0;
    private int secondValue = 0;

    boolean nestedEnabled = false;
    public DispatchTouchRecyclerView(Context context) {
        super(context);
    }
    public DispatchTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public boolean isNestedEnable(){
        return nestedEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The superclass runs on every event and its result is discarded here. This lets
        // RecyclerView record each event even while interception is blocked.
        super.onInterceptTouchEvent(e);

        // Only when interceptTouch is false does the superclass run a second time, and its answer
        // is returned.
        return !interceptTouch && super.onInterceptTouchEvent(e);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While blocked, returning false means RecyclerView does not scroll and the event counts
        // as unhandled.
        return !interceptTouch && super.onTouchEvent(event);
    }

    public void setNeedInterceptOnTouch(boolean flag) {
        this.interceptTouch = flag;
    }
    public void setNestedEnable(boolean flag){
        this.nestedEnabled = flag;
    }

}
