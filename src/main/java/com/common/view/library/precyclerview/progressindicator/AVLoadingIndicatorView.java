/*
 * Draws three grey balls in a row whose radius pulses between 30 and 100 percent, each ball a
 * third of a cycle behind the one before. A repeating 750 ms linear ValueAnimator writes its
 * 0-to-1 value into fraction and invalidates, and onDraw reads fraction. updateAnimation ties the
 * animator to the view's state so it runs only while the view is attached and shown.
 */
package com.common.view.library.precyclerview.progressindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: three balls that pulse one after another while the view is shown.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DEFAULT_SIZE_DP = 30;

    private static final long DURATION = 750;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ValueAnimator animator;

    private float fraction;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#B0B0B0"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 30 dp in pixels, 90 at density 3; resolveSize keeps an exact size from the parent and
        // caps this value at an at-most limit.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = 4 * getResources().getDisplayMetrics().density;
        float radius = Math.min(getWidth(), getHeight()) / 2f - spacing;
        // Fits three balls and two gaps: for 90 by 90 pixels at density 3, spacing is 12, the
        // first radius 45 - 12 = 33 becomes (66 - 24) / 6 = 7, and startX 45 - 14 - 12 = 19 puts
        // the centers at 19, 45 and 71. The floor of 1 keeps very small views drawing.
        radius = Math.max(1, (radius * 2 - spacing * 2) / 6);
        float centerY = getHeight() / 2f;
        float startX = getWidth() / 2f - radius * 2 - spacing;
        for (int i = 0; i < 3; i++) {
            // Each ball is a third of a cycle behind the one before it.
            float phase = (fraction + 1f - i / 3f) % 1f;
            // Adding 1 keeps the value positive before the modulo; scale is 1 at phase 0 and 0.3
            // at phase 0.5, so ball 1 at fraction 0 has phase 0.667 and scale about 0.53.
            float scale = 0.3f + 0.7f * Math.abs(1f - 2f * phase);
            canvas.drawCircle(startX + i * (radius * 2 + spacing), centerY, radius * scale, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // Runs on attach and on any visibility change of this view or an ancestor, so hiding a
        // parent also stops the animation.
        if (isAttachedToWindow() && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        // Keeps a single animator at a time.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Cleared so the next start builds a fresh animator.
            animator = null;
        }
    }
}
