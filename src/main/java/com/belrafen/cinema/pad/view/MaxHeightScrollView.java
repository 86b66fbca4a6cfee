/*
 * A ScrollView whose height is capped at half the screen height, read from the hosting Activity's
 * default display on every measure.
 */
package com.belrafen.cinema.pad.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {

    private Context context;

    public MaxHeightScrollView(Context context) {
        super(context);

        setContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 最大高度为屏幕高度的一半
        try {
            // If the context is not an Activity, the cast throws, the exception is printed and the
            // incoming height spec is used unchanged.
            Display display =  ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics metric = new DisplayMetrics();
            display.getMetrics(metric);
            // AT_MOST lets shorter content stay short. On a 1920 px tall display the view grows to
            // at most 960 px and scrolls past that.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((metric.heightPixels)/2, View.MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
