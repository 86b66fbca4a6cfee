/*
 * Draws the adapter's item views onto its own canvas. The items around currentItem are measured,
 * laid out and drawn at rows counted from the centre and shifted by scrollingOffset, with an
 * optional background, a foreground over the centre row, and shading at the top and bottom. Drags
 * feed doScroll directly; a fling, or the settling after release, runs the Scroller, and
 * computeScroll feeds its change per frame into the same doScroll. doScroll turns each whole item
 * height of offset into a currentItem change that notifies the listeners, and justify animates
 * what is left to zero or to the next row.
 */
package com.common.view.library.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.common.view.library.wheelview.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing a few items of an adapter with the current one in the middle. It is
 * turned by dragging or flinging and always comes to rest on an item.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private static final int JUSTIFY_DURATION = 200;

    private int visibleItems = DEF_VISIBLE_ITEMS;

    private int currentItem = 0;

    private NumericWheelAdapter viewAdapter;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private Drawable wheelBackground;

    private Drawable wheelForeground;

    private GradientDrawable topShadow;

    private GradientDrawable bottomShadow;

    /**
     * The last view the adapter returned, handed back on the next getItem call. Rows are measured
     * and drawn one at a time, so one view serves every row.
     */
    private View cachedItemView;

    /**
     * Height of one row in pixels, measured lazily from an item view; 0 means not yet known.
     */
    private int itemHeight = 0;

    /**
     * How far the items are moved from their resting place, in pixels (positive is down).
     */
    private int scrollingOffset = 0;

    private final Scroller scroller;

    /**
     * Scroller position at the last frame. Every fling or settle starts the scroller at 0, so each
     * frame applies its change since this value.
     */
    private int lastScrollerY;

    private boolean isFlinging = false;

    private float lastTouchY;

    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollerY = 0;
                isFlinging = true;
                // The fling runs from 0 with the finger's vertical velocity over a practically
                // unbounded range; computeScroll applies it as deltas, and doScroll stops it at
                // either end of the items.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
        // The default shading runs from an opaque dark edge to transparent in the middle.
        setShadowColor(0xFF111111, 0x00AAAAAA, 0x00AAAAAA);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setWheelBackground(int resource) {
        wheelBackground = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    public void setWheelForeground(int resource) {
        wheelForeground = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    /**
     * Colours of the shading from the top and bottom edges towards the middle.
     */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = new int[]{start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        viewAdapter = adapter;
        cachedItemView = null;
        // Forgets the row height and the cached view, so both are taken again from the new
        // adapter's items.
        itemHeight = 0;
        // Clamps the kept index to the new adapter's range; with an empty adapter nothing changes.
        setCurrentItem(currentItem);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Makes index the current item, limited to the adapter's range, and tells the listeners.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        // Resetting the offset makes the chosen item rest centred; doScroll restores its own
        // remaining offset after calling this.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener may add listeners while it is being called.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    /**
     * The view of item index, laid out to the wheel's width and the item height.
     */
    private View getItemView(int index) {
        View view = viewAdapter.getItem(index, cachedItemView, null);
        if (view == null) {
            return null;
        }
        cachedItemView = view;
        // Items are measured to the wheel's width, at least 1 pixel before layout, and to the row
        // height once it is known. Until then an item measures at its natural height, which
        // getItemHeight takes as the row height.
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY);
        int heightSpec = itemHeight > 0 ? MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private int getItemHeight() {
        if (itemHeight == 0 && getItemsCount() > 0) {
            View view = getItemView(currentItem < getItemsCount() ? currentItem : 0);
            if (view != null) {
                itemHeight = view.getMeasuredHeight();
            }
        }
        // Falls back to the view height split over the visible rows when no item gives a height,
        // e.g. 250 pixels over 5 rows gives 50.
        return itemHeight > 0 ? itemHeight : getHeight() / Math.max(1, visibleItems);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for exactly visibleItems rows plus padding in height, and takes whatever width the
        // parent offers.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (wheelBackground != null) {
            wheelBackground.setBounds(0, 0, getWidth(), getHeight());
            wheelBackground.draw(canvas);
        }
        int count = getItemsCount();
        int height = getItemHeight();
        if (count > 0 && height > 0) {
            int centerTop = (getHeight() - height) / 2;
            // Draws one row beyond each half of the visible rows, e.g. with 5 visible rows the
            // current item ±3, so a row sliding in during a scroll is already drawn.
            int half = visibleItems / 2 + 1;
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                if (i < 0 || i >= count) {
                    continue;
                }
                View view = getItemView(i);
                if (view == null) {
                    continue;
                }
                int save = canvas.save();
                // Row i sits (i − currentItem) rows from the centre row, shifted by the scrolling
                // offset.
                canvas.translate(0, centerTop + (i - currentItem) * height + scrollingOffset);
                view.draw(canvas);
                canvas.restoreToCount(save);
            }
            if (wheelForeground != null) {
                wheelForeground.setBounds(0, centerTop, getWidth(), centerTop + height);
                wheelForeground.draw(canvas);
            }
        }
        // Each shading band covers one and a half rows from its edge.
        int shadowHeight = (int) (1.5 * height);
        topShadow.setBounds(0, 0, getWidth(), shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or settling animation and asks the parent views not
                // to intercept the rest of the gesture.
                scroller.forceFinished(true);
                isFlinging = false;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    lastTouchY = event.getY();
                    doScroll(delta);
                }
                break;
            default:
                break;
        }
        // A release that the gesture detector did not take as a fling settles the wheel on the
        // nearest item; after a fling, the settling happens when computeScroll sees the scroller
        // finish.
        if (!gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /**
     * Moves the items by delta pixels, changing the current item each time they pass an item
     * height; stops at the first and last items.
     */
    private void doScroll(int delta) {
        int height = getItemHeight();
        if (height <= 0) {
            return;
        }
        scrollingOffset += delta;
        // Example with 50px rows at item 3: an offset of 120 gives a shift of 2, item 1 and 20
        // left over. Integer division rounds toward zero, so what is left keeps the sign of the
        // drag.
        int shift = scrollingOffset / height;
        int count = getItemsCount();
        int newItem = currentItem - shift;
        // Past either end, the shift is cut so it reaches only the first or the last item.
        if (newItem < 0) {
            shift = currentItem;
            newItem = 0;
        } else if (newItem >= count) {
            shift = currentItem - count + 1;
            newItem = count - 1;
        }
        // The leftover offset is worked out before setCurrentItem, which zeroes scrollingOffset,
        // and is put back after it.
        int offset = scrollingOffset - shift * height;
        if (newItem != currentItem) {
            setCurrentItem(newItem);
        }
        scrollingOffset = offset;
        // The items cannot move further down at the first item or further up at the last; the
        // offset is dropped and any running fling stops.
        if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Moves the items to rest on the nearest one.
     */
    private void justify() {
        int height = getItemHeight();
        if (scrollingOffset == 0 || height <= 0) {
            return;
        }
        int distance;
        // Within half a row, the wheel returns to the current item; beyond that it moves on to the
        // neighbouring row, which doScroll then makes current. Example with 50px rows: an offset
        // of 20 scrolls by −20, and an offset of 30 scrolls by +20 to reach 50.
        if (Math.abs(scrollingOffset) <= height / 2) {
            distance = -scrollingOffset;
        } else {
            distance = (scrollingOffset > 0 ? height : -height) - scrollingOffset;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the change since the previous frame is applied, because doScroll adds to the
            // offset.
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            postInvalidateOnAnimation();
        } else if (isFlinging) {
            isFlinging = false;
            justify();
        }
    }
}
