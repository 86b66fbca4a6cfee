/*
 * Custom View that lays out an image and a crop frame in view coordinates and maps the frame back
 * to bitmap pixels. layoutRects fits the bitmap into the view and centres a frame of the requested
 * ratio inside it. It runs whenever the image or the view size changes, which also resets any
 * drag. onTouchEvent moves the frame by each finger delta, clamped to the image, and
 * getCroppedBitmap converts the frame through the fit scale into a sub-bitmap.
 */
package com.common.view.library.croping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted into the view with a crop frame of a fixed aspect ratio over it. The frame
 * can be dragged; everything outside it is dimmed.
 */
public class CropImageView extends View {

    /**
     * The frame takes 80% of the image's width, or 80% of its height when the ratio would make it
     * taller than that.
     */
    private static final float FRAME_SCALE = 0.8f;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mDimPaint = new Paint();

    private final Path mDimPath = new Path();

    /**
     * Where the bitmap is drawn, in view pixels after fit scaling. It stays empty until
     * layoutRects has run with both a bitmap and a size.
     */
    private final RectF mImageRect = new RectF();

    private final RectF mFrameRect = new RectF();

    private Bitmap mBitmap;

    private float mAspectX = 1;

    private float mAspectY = 1;

    /**
     * Last touch position, so each MOVE is applied as a delta rather than as an absolute position.
     */
    private float mLastX;

    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Black at alpha 0x99, about 60% opaque, painted over the area outside the frame.
        mDimPaint.setColor(0x99000000);
    }

    /**
     * The image to crop and the width:height ratio of the crop frame.
     */
    public void setImage(Bitmap bitmap, int aspectX, int aspectY) {
        mBitmap = bitmap;
        // Zero or negative ratios fall back to 1, which also keeps the divisions in layoutRects
        // finite.
        mAspectX = aspectX > 0 ? aspectX : 1;
        mAspectY = aspectY > 0 ? aspectY : 1;
        layoutRects();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Relaying out on resize recentres the frame and discards any drag.
        layoutRects();
    }

    private void layoutRects() {
        // Either call can come first. If setImage runs before layout, it returns here and
        // onSizeChanged does the work later, and the reverse order works the same way.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit-centre: a 1000x500 bitmap in a 400x400 view gives scale min(0.4, 0.8) = 0.4, so the
        // image is 400x200 at top 100.
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float imageW = mBitmap.getWidth() * scale;
        float imageH = mBitmap.getHeight() * scale;
        float left = (getWidth() - imageW) / 2f;
        float top = (getHeight() - imageH) / 2f;
        mImageRect.set(left, top, left + imageW, top + imageH);

        // Continuing the example with a 1:1 ratio: frameW is 320, but frameH 320 exceeds 200 * 0.8
        // = 160, so the frame becomes 160x160.
        float frameW = imageW * FRAME_SCALE;
        float frameH = frameW * mAspectY / mAspectX;
        if (frameH > imageH * FRAME_SCALE) {
            frameH = imageH * FRAME_SCALE;
            frameW = frameH * mAspectX / mAspectY;
        }
        float frameLeft = mImageRect.centerX() - frameW / 2f;
        float frameTop = mImageRect.centerY() - frameH / 2f;
        mFrameRect.set(frameLeft, frameTop, frameLeft + frameW, frameTop + frameH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, mBitmapPaint);
        mDimPath.reset();
        // EVEN_ODD makes the frame rectangle a hole in the image rectangle, so only the area
        // outside the frame is dimmed.
        mDimPath.setFillType(Path.FillType.EVEN_ODD);
        mDimPath.addRect(mImageRect, Path.Direction.CW);
        mDimPath.addRect(mFrameRect, Path.Direction.CW);
        canvas.drawPath(mDimPath, mDimPaint);
        canvas.drawRect(mFrameRect, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                float dy = event.getY() - mLastY;
                mLastX = event.getX();
                mLastY = event.getY();
                // The frame stays inside the image.
                dx = Math.max(mImageRect.left - mFrameRect.left, Math.min(mImageRect.right - mFrameRect.right, dx));
                // Each delta is clamped to the room left on that axis: with 10 px to the image's
                // left edge, a drag of -25 moves the frame only -10.
                dy = Math.max(mImageRect.top - mFrameRect.top, Math.min(mImageRect.bottom - mFrameRect.bottom, dy));
                mFrameRect.offset(dx, dy);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The part of the image inside the frame, scaled to outputX x outputY pixels (its own size
     * when they are not given).
     */
    public Bitmap getCroppedBitmap(int outputX, int outputY) {
        if (mBitmap == null || mImageRect.width() == 0) {
            return null;
        }
        // Bitmap pixels per view pixel. The same factor serves the height because the fit keeps
        // the aspect ratio. With 1000 / 400 = 2.5, a frame 120 px in from the image's left starts
        // at x = 300.
        float scale = mBitmap.getWidth() / mImageRect.width();
        int x = Math.max(0, Math.round((mFrameRect.left - mImageRect.left) * scale));
        int y = Math.max(0, Math.round((mFrameRect.top - mImageRect.top) * scale));
        // Taking the minimum against the remaining bitmap size stops rounding from reaching past
        // the edge.
        int w = Math.min(mBitmap.getWidth() - x, Math.round(mFrameRect.width() * scale));
        int h = Math.min(mBitmap.getHeight() - y, Math.round(mFrameRect.height() * scale));
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(mBitmap, x, y, w, h);
        // Scaled only when both sizes are positive and differ from the crop; a target with another
        // ratio than the frame stretches the crop.
        if (outputX > 0 && outputY > 0 && (outputX != w || outputY != h)) {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        return cropped;
    }
}
