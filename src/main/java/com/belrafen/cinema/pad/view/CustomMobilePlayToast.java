/*
 * A text view that shows itself and schedules its own hiding on its own message queue. If no text
 * came from the layout, it uses the mobile-play string resource.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.belrafen.cinema.pad.R;

/**
 * In-player notice that playback uses mobile data. show() makes it visible for three seconds.
 */
public class CustomMobilePlayToast extends AppCompatTextView {

    private static final long SHOW_TIME = 3000;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public CustomMobilePlayToast(Context context) {
        this(context, null);
    }

    public CustomMobilePlayToast(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText(R.string.mobile_play_toast);
        }
    }

    public void show() {
        // The old hide is dropped first, so calling show() again at 2 s keeps the notice until 5 s
        // instead of 3 s.
        removeCallbacks(hideRunnable);
        setVisibility(VISIBLE);
        postDelayed(hideRunnable, SHOW_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending hide is removed so it does not run after the view has left the window.
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }
}
