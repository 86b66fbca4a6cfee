/*
 * Maps wheel positions to whole numbers and builds one styled TextView per position. getItemsCount
 * fixes the valid index range, and getItem checks an index against it, writes the number into a
 * view and hands that view to configureTextView for styling.
 */
package com.common.view.library.wheelview.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel items for the whole numbers from minValue to maxValue.
 */
public class NumericWheelAdapter {

    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;

    private static final int DEFAULT_TEXT_SIZE = 18;

    protected final Context context;

    private final int minValue;

    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        // The range is inclusive, so 1..12 gives 12 - 1 + 1 = 12 items; when maxValue is below
        // minValue the clamp gives 0 rather than a negative count, and getItem then returns null
        // for every index.
        return Math.max(0, maxValue - minValue + 1);
    }

    /**
     * The view of item index, reusing cachedView when given.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A recycled view is reused only when it is a TextView; null or any other view gets a new
        // one, and either way it is restyled in full below.
        TextView textView = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        // Index 0 shows minValue, so with minValue 5 index 3 shows "8".
        textView.setText(String.valueOf(minValue + index));
        configureTextView(textView);
        return textView;
    }

    /**
     * Styles an item's text; subclasses may restyle it after calling super.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        // 8 dp converted to pixels for this screen's density, applied to top and bottom only.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
    }
}
