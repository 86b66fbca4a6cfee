/*
 * The clip path is rebuilt whenever the size, radius or mode changes, and draw applies it around
 * everything the layout draws. Both setters also invalidate so the new shape shows at once. The
 * mode picks which corners get the radius; MODE_NONE draws with no clip at all.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose content is clipped to a rounded rectangle. The round mode picks which
 * corners are rounded, as in RoundRectConstraintLayout.
 */
public class RoundRectLayout extends RelativeLayout {

    /**
     * Any mode other than LEFT, TOP, RIGHT or BOTTOM, unknown values included, builds the
     * all-corners path.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ALL = 1;
    public static final int MODE_LEFT = 2;
    public static final int MODE_TOP = 3;
    public static final int MODE_RIGHT = 4;
    public static final int MODE_BOTTOM = 5;

    private final Path clipPath = new Path();
    private int cornerRadius;
    private int roundMode = MODE_ALL;

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In raw pixels, like RoundRectConstraintLayout.
        cornerRadius = 16;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        // A setter called before layout sees a width and height of 0 and builds an empty path;
        // onSizeChanged rebuilds it at the real size.
        updatePath();
        invalidate();
    }

    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
        updatePath();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath();
    }

    private void updatePath() {
        float r = cornerRadius;
        float[] radii;
        switch (roundMode) {
            case MODE_LEFT:
                // Pairs run top-left, top-right, bottom-right, bottom-left, so LEFT rounds the
                // first and last corners.
                radii = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            case MODE_TOP:
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case MODE_RIGHT:
                radii = new float[]{0, 0, r, r, r, r, 0, 0};
                break;
            case MODE_BOTTOM:
                radii = new float[]{0, 0, 0, 0, r, r, r, r};
                break;
            default:
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
        }
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw rather than onDraw covers the background and the children as well.
        if (roundMode == MODE_NONE) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
