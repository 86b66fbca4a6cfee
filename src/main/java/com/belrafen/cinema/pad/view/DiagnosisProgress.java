/*
 * A circular progress indicator: a full track ring, an arc over it sweeping clockwise from the
 * top, and the percentage centred inside. setProgress stores a clamped value and invalidates.
 * onDraw recomputes all geometry from the current size and padding on every pass.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belrafen.cinema.pad.R;

/**
 * Ring that fills clockwise from the top with the diagnosis progress (0-100) and shows the
 * percentage in its middle.
 */
public class DiagnosisProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;

    public DiagnosisProgress(Context context) {
        this(context, null);
    }

    public DiagnosisProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.color_333333));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_f42c2c));
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_efefef));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Values outside 0-100 are clamped.
     */
    public void setProgress(int progress) {
        // For example, -5 becomes 0 and 130 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        // The smaller content side is used so the ring stays circular. Content of 200×120 gives a
        // size of 120.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // This centres the square horizontally. With the 200×120 example, left is paddingLeft +
        // 40.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // A stroke is drawn centred on its path, so insetting by half the stroke keeps the ring
        // inside the square.
        arcRect.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        canvas.drawOval(arcRect, trackPaint);
        // An angle of -90 is the top of the circle. Progress 25 sweeps 90 degrees.
        canvas.drawArc(arcRect, -90, 360f * progress / 100, false, progressPaint);
        // The text size scales with the ring, at one fifth of its diameter.
        textPaint.setTextSize(size / 5);
        // ascent is negative and descent positive, so subtracting their average places the glyphs'
        // visual middle on centerY.
        float baseline = arcRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", arcRect.centerX(), baseline, textPaint);
    }
}
