/*
 * A ConstraintLayout that clips everything it draws to a rectangle with rounded corners, either on
 * all four corners or only on one side's two corners, as chosen by roundMode. The clip path is
 * rebuilt lazily in draw() when the size or radius has changed, and MODE_NONE draws without
 * clipping.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundRectConstraintLayout extends ConstraintLayout {
    private int cornerRadius;
    private Path clipPath;

    public static final int MODE_NONE = 0;

    public static final int MODE_ALL = 1;

    public static final int MODE_LEFT = 2;

    public static final int MODE_TOP = 3;

    public static final int MODE_RIGHT = 4;

    public static final int MODE_BOTTOM = 5;

    private int roundMode = MODE_ALL;

    public RoundRectConstraintLayout(Context context) {
        super(context);
        init();
    }


    public RoundRectConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        setBackgroundColor(Color.parseColor("#00000000"));
        clipPath = new Path();
        clipPath.setFillType(Path.FillType.EVEN_ODD);
        // The default radius is 16 pixels, since Path takes pixel values.
        setCornerRadius(16);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Size and radius the current path was built for; comparing them avoids rebuilding the path on
     * every frame.
     */
    private int lastWidth, lastHeight, lastRadius;

    private void updatePath() {
        if (getWidth() == lastWidth && getHeight() == lastHeight && lastRadius == cornerRadius)
            return;

        lastWidth = getWidth();
        lastHeight = getHeight();
        lastRadius = cornerRadius;
        clipPath.reset();
        switch (roundMode) {
            case MODE_ALL:
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), cornerRadius, cornerRadius, Path.Direction.CW);
                break;
            case MODE_LEFT:
                // The eight radii are x/y pairs for top-left, top-right, bottom-right and
                // bottom-left in that order, so here only the two left corners are rounded.
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius}, Path.Direction.CW);
                break;
            case MODE_TOP:
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0}, Path.Direction.CW);
                break;
            case MODE_RIGHT:
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0}, Path.Direction.CW);
                break;
            case MODE_BOTTOM:
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
                break;

        }

    }


    @Override
    public void draw(Canvas canvas) {
        if (roundMode == MODE_NONE) {
            super.draw(canvas);
            return;
        }
        // The clip is applied inside a saved canvas state and undone with restoreToCount, so it
        // does not affect the parent's later drawing. Exceptions from drawing the children are
        // swallowed, so the restore still runs.
        int save = canvas.save();
        updatePath();
        canvas.clipPath(clipPath);
        try {
            super.draw(canvas);
        } catch (Exception e) {
        }
        canvas.restoreToCount(save);
    }

    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
    }
}
