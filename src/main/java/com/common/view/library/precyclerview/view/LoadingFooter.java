/*
 * A centred horizontal row with a loading indicator and a grey label, padded 12dp above and below
 * and given RecyclerView layout params so it can sit in a list as a footer. Callers change what it
 * shows only through setState, which sets each child's visibility and text for the state. In the
 * Normal state both children are gone, so only the padding remains.
 */
package com.common.view.library.precyclerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView;

/**
 * Footer of a paged list: empty (Normal), a loading indicator (Loading), the end of the list
 * (TheEnd) or a network error that can be tapped to retry (NetWorkError).
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    /**
     * Starts as Normal; getState reports the last value passed to setState.
     */
    private State mState = State.Normal;

    private AVLoadingIndicatorView mIndicator;

    private TextView mText;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        mIndicator = new AVLoadingIndicatorView(context);
        addView(mIndicator);

        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#999999"));
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half the vertical padding, about 6dp, separates the label from the indicator.
        textParams.leftMargin = padding / 2;
        addView(mText, textParams);

        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    /**
     * Shows the views of status; only NetWorkError keeps a click listener.
     */
    public void setState(State status) {
        mState = status;
        switch (status) {
            case Loading:
                mIndicator.setVisibility(VISIBLE);
                mText.setVisibility(VISIBLE);
                mText.setText(R.string.lib_footer_loading);
                break;
            case TheEnd:
                mIndicator.setVisibility(GONE);
                mText.setVisibility(VISIBLE);
                mText.setText(R.string.lib_footer_the_end);
                break;
            case NetWorkError:
                mIndicator.setVisibility(GONE);
                mText.setVisibility(VISIBLE);
                mText.setText(R.string.lib_footer_network_error);
                break;
            case Normal:
            default:
                mIndicator.setVisibility(GONE);
                mText.setVisibility(GONE);
                break;
        }
        // Every state except NetWorkError drops any click listener and clickability, so a retry
        // listener does not survive a change to another state. A caller that wants a retry must
        // set its listener after switching to NetWorkError.
        if (status != State.NetWorkError) {
            setOnClickListener(null);
            setClickable(false);
        }
    }
}
