package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.core.os.ParcelableCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the banner wheel. It keeps its current item across state saves and can be put
 * back to rest from outside: setScrollState(0) followed by completeScroll() ends any running
 * settle animation at the current item.
 */
public class CustomViewPager extends ViewPager {

    private int scrollState = SCROLL_STATE_IDLE;

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    final void setScrollState(int newState) {
        scrollState = newState;
    }

    /**
     * Jumps to the end of a pending scroll, if one is running.
     */
    final void completeScroll() {
        if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null) {
            setCurrentItem(getCurrentItem(), false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A page left half-scrolled when the pager was detached is settled once it is back.
        post(new ScrollStateResetRunnable(this));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = getCurrentItem();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        if (getAdapter() != null && savedState.position < getAdapter().getCount()) {
            setCurrentItem(savedState.position, false);
        }
    }

    /**
     * A page the pager holds, with the order it was added in.
     */
    static class ItemInfo {
        int order;
    }

    /**
     * Saved current item.
     */
    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
