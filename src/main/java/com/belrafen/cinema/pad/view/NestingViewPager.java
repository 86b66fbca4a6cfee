/*
 * A ViewPager whose height is set to the measured height of the child at childIndex, which is 0 in
 * this class.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NestingViewPager extends ViewPager {

	private int childIndex = 0;

	public NestingViewPager(Context context) {
		super(context);
	}

	public NestingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try{
            View child = getChildAt(childIndex);
            if (child != null) {
                // Despite its name this is an UNSPECIFIED height spec, letting the child report
                // its natural height at the pager's width.
                int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                child.measure(widthMeasureSpec, measuredWidth);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
            }
        }catch (Exception e){

            // If measuring throws, the exception is printed and the original height spec is kept.
            e.printStackTrace();

        }

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
