/*
 * Lays out tag text views left to right with 10dp gaps and starts a new row when the next tag
 * would pass the right edge. setTags rebuilds the children from strings. Each tag keeps its
 * checked flag in the view's selected state and redraws a rounded outline in red or grey to match.
 * onMeasure and onLayout walk the children with the same wrapping test, so the measured height
 * fits where the children are placed.
 */
package com.common.view.library.taggroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Tags laid out in rows that wrap. Tapping a tag checks or unchecks it and tells the listener.
 */
public class TagGroup extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(String tag, boolean isChecked);
    }

    private static final int CHECKED_COLOR = Color.parseColor("#F42C2C");

    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    /**
     * Gap between tags in a row and between rows, 10dp in pixels.
     */
    private final int mSpacing;

    private OnTagClickListener mOnTagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(10);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * Replaces the tags; all start unchecked.
     */
    public void setTags(String... tags) {
        removeAllViews();
        // The old tags are removed first either way; null leaves the group empty.
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            addView(createTagView(tag));
        }
    }

    private TextView createTagView(final String tag) {
        final TextView view = new TextView(getContext());
        view.setText(tag);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(dp(14), dp(6), dp(14), dp(6));
        // The selected state holds the checked flag, and the click handler reads it back to
        // toggle.
        setChecked(view, false);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the view's own selected state, then reports the tag string with its
                // new state.
                boolean checked = !view.isSelected();
                setChecked(view, checked);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tag, checked);
                }
            }
        });
        return view;
    }

    private void setChecked(TextView view, boolean checked) {
        int color = checked ? CHECKED_COLOR : NORMAL_COLOR;
        view.setSelected(checked);
        view.setTextColor(color);
        // A new drawable is made on each change, with 16dp corners and a 1dp stroke in the same
        // colour as the text.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(16));
        background.setStroke(dp(1), color);
        view.setBackground(background);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every tag fits on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Wraps when the row already has a tag and adding the gap plus this tag would pass the
            // available width; a tag wider than that width still takes a row of its own. Example:
            // width 300, row at 200, gap 20, tag 90 gives 310 > 300, so the tag starts a new row.
            if (lineWidth > 0 && lineWidth + mSpacing + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + mSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // An exact width is kept as given; otherwise the group reports its widest row plus
        // padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same test as onMeasure: x already includes the gap after the previous tag, so x
            // minus the left padding equals the row width plus one gap.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                // Each new row starts below the tallest tag of the previous row, plus the gap.
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
