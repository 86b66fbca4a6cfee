package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to rounded corners, each corner with its own radius (6dp by default), so the
 * picture keeps the shape of the card it sits in whatever its scale type.
 */
public class FreeRoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /** Radii as (x, y) pairs: top-left, top-right, bottom-right, bottom-left. */
    private final float[] radii = new float[8];

    public FreeRoundImageView(Context context) {
        this(context, null);
    }

    public FreeRoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
