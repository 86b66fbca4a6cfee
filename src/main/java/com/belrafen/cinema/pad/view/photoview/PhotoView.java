/*
 * Shows a drawable through an image matrix built from two parts: baseMatrix fits and centres the
 * picture in the padded view, and suppMatrix holds the user's zoom and pan on top of it. The scale
 * and gesture detectors only edit suppMatrix, and every edit goes through applyMatrix, which pulls
 * the picture back against the edges and hands the product of base then supp to setImageMatrix. A
 * new drawable or a changed frame resets both matrices. onTouchEvent feeds both detectors and
 * decides, on each event, whether the parent may intercept.
 */
package com.belrafen.cinema.pad.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for viewing a picture full screen: the picture starts fitted and centred, pinch and
 * double tap zoom it (1x to 4x), a zoomed picture can be dragged, and a single tap is a click.
 * While the zoomed picture can still move sideways, the parent (a pager) does not take the drag.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Upper bound of the zoom measured against the fitted size; the lower bound is 1, the fitted
     * picture itself.
     */
    private static final float MAX_SCALE = 4f;
    /**
     * A double tap toggles between the fitted size and this zoom.
     */
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fit-and-centre transform, rebuilt only in resetMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan; every postScale uses the same factor on both axes, so MSCALE_X alone is
     * the zoom.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix shared by getDisplayRect and applyMatrix so touch handling allocates nothing.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused for every getDisplayRect result, so a returned rect is overwritten by the next call.
     */
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so the zoom ends inside 1..4; example: zoom 3 and factor 1.5
                // would give 4.5, so factor becomes 4/3 and the zoom lands on 4; zoom 1.2 and
                // factor 0.5 becomes 1/1.2, landing on 1.
                float scale = getScale();
                float factor = detector.getScaleFactor();
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                // Scaling about the pinch focus keeps the point under the fingers still;
                // applyMatrix may then shift it to close edge gaps.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out, so a double tap never also counts as
                // a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Example: at zoom 1.5 the target is 2, factor 1.33; at zoom 3 the target is 1,
                // factor 0.33, and applyMatrix then recentres the fitted picture.
                float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No panning during a pinch or at the fitted size; returning false leaves the
                // event unconsumed.
                if (scaleDetector.isInProgress() || getScale() <= 1f) {
                    return false;
                }
                // The scroll distance is old minus new position, so it is negated to move the
                // picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Any zoom left from the previous picture is dropped.
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // baseMatrix depends on the view size, so it is rebuilt only when the frame actually
        // changed.
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Always MATRIX: the picture is placed by this view.
    }

    /**
     * Both detectors see every event; the scale detector runs first so isInProgress is current
     * when onScroll checks it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent is blocked while the zoomed picture overflows the left or right edge, or
            // while more than one finger is down; up and cancel always release it.
            boolean keep = getScale() > 1f && canPanHorizontally();
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                keep = false;
            }
            getParent().requestDisallowInterceptTouchEvent(keep || event.getPointerCount() > 1);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private boolean canPanHorizontally() {
        RectF rect = getDisplayRect();
        return rect != null && (rect.left < 0 || rect.right > getWidth());
    }

    /**
     * Fits the picture into the view, centred, and drops any zoom.
     */
    private void resetMatrix() {
        // ImageView's constructor may set a drawable before this view's fields exist.
        if (suppMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        suppMatrix.reset();
        baseMatrix.reset();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a drawable, a laid-out size or an intrinsic size, baseMatrix stays identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio and fits wholly inside; example: 2000x1000 into
            // 1000x1000 scales by 0.5 to 1000x500, offset 250 from the top.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // Pushes the reset state to the view.
        applyMatrix();
    }

    @Nullable
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // postConcat applies suppMatrix after baseMatrix, so zoom and pan act in view coordinates;
        // mapRect then yields the picture's on-screen bounds.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the picture from leaving gaps at the edges it covers, then shows the result.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            int width = getWidth();
            int height = getHeight();
            // A narrower picture is centred; a wider one only has gaps closed. Example: view 1000,
            // rect 50..1550 gives dx -50; rect -600..900 gives dx 100.
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            // The correction is folded into suppMatrix so the next gesture starts from the
            // corrected place.
            suppMatrix.postTranslate(dx, dy);
        }
        // Recomputed because suppMatrix changed after getDisplayRect built drawMatrix.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
