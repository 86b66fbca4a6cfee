// Stand-in for RealtimeBlurView (com.github.mmin18.widget.RealtimeBlurView), which no registry serves.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * RealtimeBlurView: before each frame it draws the window content behind it into a
 * small bitmap, then shows that bitmap stretched back to its own size (which blurs it) under a
 * dark tint.
 */
public class RealtimeBlurView extends View {

    /**
     * The downsample factor and the dark tint are fixed, and XML attributes are ignored. The
     * library reads blur radius, downsample factor and overlay color from attributes and applies a
     * real blur pass instead of relying on the stretch alone.
     */
    private static final int DOWNSAMPLE = 8;
    private static final int OVERLAY_COLOR = 0x66000000;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destination = new Rect();
    private final int[] location = new int[2];
    private final int[] rootLocation = new int[2];
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private View root;
    private boolean capturing;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (isShown()) {
            capture();
        }
        return true;
    };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        root = getRootView();
        root.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (root != null) {
            root.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            root = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            bitmapCanvas = null;
        }
        super.onDetachedFromWindow();
    }

    private void capture() {
        if (getWidth() == 0 || getHeight() == 0 || root == null) {
            return;
        }
        int width = Math.max(1, getWidth() / DOWNSAMPLE);
        int height = Math.max(1, getHeight() / DOWNSAMPLE);
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
        getLocationInWindow(location);
        root.getLocationInWindow(rootLocation);
        bitmap.eraseColor(0);
        int save = bitmapCanvas.save();
        bitmapCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        bitmapCanvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        capturing = true;
        try {
            root.draw(bitmapCanvas);
        } finally {
            capturing = false;
            bitmapCanvas.restoreToCount(save);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // While the window is drawn into the bitmap, this view leaves itself out.
        if (!capturing) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            destination.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, destination, paint);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }
}
