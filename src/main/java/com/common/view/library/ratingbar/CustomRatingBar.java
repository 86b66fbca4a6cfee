/*
 * Draws five stars in a row. Each star is drawn grey, then overlaid with a yellow copy clipped to
 * its filled fraction, so a rating of 2.5 fills two stars and the left half of the third. The
 * rating lives in mStar: setStar changes it without notifying anyone, while touches on a clickable
 * bar compute a rating from the touch x, store it and notify the listener only when it differs.
 */
package com.common.view.library.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. While clickable, touching a star sets the rating to it, in whole or half
 * stars as the step size says.
 */
public class CustomRatingBar extends View {

    public enum StepSize {
        Half, Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;

    private static final int STAR_SIZE_DP = 32;

    private static final int STAR_SPACING_DP = 10;

    private final Paint mFullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mStarPath = new Path();

    /**
     * Rating in stars, between 0 and 5. Touches never set it below 0.5 with Half steps or below 1
     * with Full steps.
     */
    private float mStar = 0;

    private StepSize mStepSize = StepSize.Full;

    private OnRatingChangeListener mListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFullPaint.setColor(Color.parseColor("#FFB400"));
        mEmptyPaint.setColor(Color.parseColor("#D8D8D8"));
    }

    public void setStepSize(StepSize stepSize) {
        mStepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    /**
     * Sets the rating, from 0 to 5 stars, without calling the listener.
     */
    public void setStar(float star) {
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is five 32dp stars with four 10dp gaps, 200dp wide and 32dp tall, plus
        // padding on each side.
        int width = (int) (dp(STAR_SIZE_DP) * STAR_COUNT + dp(STAR_SPACING_DP) * (STAR_COUNT - 1))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) dp(STAR_SIZE_DP) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = dp(STAR_SIZE_DP);
        float step = size + dp(STAR_SPACING_DP);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * step;
            float top = getPaddingTop();
            buildStar(left, top, size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // Star i is filled by the rating minus i, clamped to 0..1. With a rating of 2.5, star
            // 2 gets 0.5 and is clipped to its left half.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                // Saving and restoring the canvas keeps the clip from reaching the next star.
                int save = canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFullPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * A five-pointed star in the square at (left, top) of the given size.
     */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // The ten points alternate between the outer radius and 0.4 of it, 36 degrees apart,
        // starting straight up from the centre at minus 90 degrees.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is not clickable only displays its rating, and touches get the default View
        // handling.
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float step = dp(STAR_SIZE_DP) + dp(STAR_SPACING_DP);
            // The touch x becomes a position in slots of one star plus one gap. Its fractional
            // part, rescaled by the star width, tells where inside the star the finger is, and it
            // goes above 1 over the gap. Example at density 1 with no padding: x=100 gives
            // 100/42≈2.38, index 2, inStar≈0.38*42/32=0.5, so Half steps rate 2.5.
            float position = (event.getX() - getPaddingLeft()) / step;
            int index = (int) position;
            float inStar = (position - index) * step / dp(STAR_SIZE_DP);
            float rating;
            if (mStepSize == StepSize.Half && inStar <= 0.5f) {
                rating = index + 0.5f;
            } else {
                rating = index + 1;
            }
            // Clamps to at least one step and at most five stars, so a touch left of the first
            // star still gives 0.5 or 1, and a touch past the last star gives 5.
            rating = Math.max(mStepSize == StepSize.Half ? 0.5f : 1f, Math.min(STAR_COUNT, rating));
            if (rating != mStar) {
                mStar = rating;
                invalidate();
                if (mListener != null) {
                    mListener.onRatingChange(mStar);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                // On release, performClick fires any click listener once per gesture.
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
