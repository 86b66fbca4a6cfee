/*
 * Clips the normal ImageView drawing to a circle in onDraw and strokes an optional ring on top of
 * it. Border colour and width are kept in one Paint and an int. The setters and handleGender
 * change them, and each change invalidates the view so the next draw uses it.
 */
package com.common.view.library.circleimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView showing its image cropped to a circle, with an optional border ring inside the
 * circle's edge.
 */
public class CircleImageView extends ImageView {

    /**
     * Reused across draws and rebuilt in each onDraw, so drawing allocates no new Path.
     */
    private final Path mClipPath = new Path();

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mBorderWidth = 0;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // CENTER_CROP fills the view bounds, so no gap shows inside the circular clip.
        setScaleType(ScaleType.CENTER_CROP);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
    }

    public void setBorderColor(int borderColor) {
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * Border width in pixels; 0 draws no border.
     */
    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    /**
     * Rings the image by the user's gender: "1" blue, another non-empty value than "0" pink, no
     * ring otherwise.
     */
    public void handleGender(String gender) {
        // null, empty and "0" all remove the ring.
        if (gender == null || gender.length() == 0 || "0".equals(gender)) {
            setBorderWidth(0);
            return;
        }
        setBorderColor(Color.parseColor("1".equals(gender) ? "#7dbeff" : "#ff64a2"));
        // 2 dp rounded to whole pixels: density 3.0 gives (int)(6 + 0.5) = 6 px.
        setBorderWidth((int) (2 * getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the smaller side of the content box inside the padding: a 100x80 view with 10 px
        // padding on each side gives min(80, 60) / 2 = 30.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        // Saving and restoring confines the clip to the image drawing, so the ring drawn
        // afterwards is not clipped.
        int save = canvas.save();
        mClipPath.reset();
        mClipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so insetting the radius by half the width keeps the
            // ring inside the circle: radius 30 and width 6 stroke at 27, covering 24 to 30.
            canvas.drawCircle(centerX, centerY, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
