/*
 * Pull-to-refresh header for a list. An outer vertical layout holds mContainer, whose height is
 * the visible part of the header and which holds a fixed-height row with an icon slot and a status
 * label. The list reports finger movement through onMove and the lift through releaseAction; these
 * change the container height and step the state from normal to release-to-refresh to refreshing,
 * and an animator then settles the height. refreshComplete shows the done state, then after a
 * short delay shrinks the header away and returns to normal.
 */
package com.common.view.library.precyclerview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView;

/**
 * Pull-to-refresh header of LRecyclerView. Its visible height follows the finger; pulled past its
 * full height and released it switches to refreshing until refreshComplete().
 */
public class ArrowRefreshHeader extends LinearLayout {

    /**
     * The states are ordered, and onMove and releaseAction compare them with <= and <, so normal
     * and release-to-refresh must stay numerically below refreshing and done.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    /**
     * Progress style showing the system spinner; any other style shows AVLoadingIndicatorView.
     */
    public static final int STYLE_SYS_PROGRESS = -1;

    private static final int HEADER_HEIGHT_DP = 60;

    private final LinearLayout mContainer;
    private final ImageView mArrowImageView;
    private final ProgressBar mSysProgress;
    private final AVLoadingIndicatorView mIndicator;
    private final TextView mStatusTextView;

    private int mState = STATE_NORMAL;
    private int mProgressStyle = 0;
    /**
     * Full height of the header content, 60dp in pixels. Pulling past it arms a refresh, and while
     * refreshing exactly this much stays visible.
     */
    private final int mMeasuredHeight;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mMeasuredHeight = dp(HEADER_HEIGHT_DP);

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // The container starts at height 0, so the header is hidden until pulled; getVisibleHeight
        // reads this layout height directly.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        // The row keeps its full 60dp height however short the container is, and the container's
        // bottom gravity places it against the container's lower edge.
        mContainer.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mMeasuredHeight));

        // The arrow, the system spinner and the indicator share one 30dp frame, centred over each
        // other; setState shows at most one of them at a time.
        FrameLayout iconFrame = new FrameLayout(context);
        content.addView(iconFrame, new LayoutParams(dp(30), dp(30)));
        mArrowImageView = new ImageView(context);
        iconFrame.addView(mArrowImageView, new FrameLayout.LayoutParams(dp(30), dp(30), Gravity.CENTER));
        mSysProgress = new ProgressBar(context);
        iconFrame.addView(mSysProgress, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        mIndicator = new AVLoadingIndicatorView(context);
        iconFrame.addView(mIndicator, new FrameLayout.LayoutParams(dp(30), dp(30), Gravity.CENTER));

        mStatusTextView = new TextView(context);
        mStatusTextView.setTextColor(Color.parseColor("#999999"));
        mStatusTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        content.addView(mStatusTextView, textParams);

        setState(STATE_NORMAL);
    }

    /**
     * Converts dp to pixels and truncates, e.g. 60dp at density 2 gives 120.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setArrowImageView(int resId) {
        mArrowImageView.setImageResource(resId);
    }

    public void setProgressStyle(int style) {
        mProgressStyle = style;
        // Reapplies the current state, so a style change also swaps a spinner that is already
        // showing.
        setState(mState);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        boolean refreshing = state == STATE_REFRESHING;
        mArrowImageView.setVisibility(refreshing || state == STATE_DONE ? INVISIBLE : VISIBLE);
        mSysProgress.setVisibility(refreshing && mProgressStyle == STYLE_SYS_PROGRESS ? VISIBLE : GONE);
        mIndicator.setVisibility(refreshing && mProgressStyle != STYLE_SYS_PROGRESS ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                // The arrow turns to 180 degrees once release will refresh and back to 0 in the
                // normal state; refreshing and done leave its rotation as it was.
                mArrowImageView.animate().rotation(180).setDuration(180).start();
                mStatusTextView.setText(R.string.lib_refresh_release);
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText(R.string.lib_refresh_refreshing);
                break;
            case STATE_DONE:
                mStatusTextView.setText(R.string.lib_refresh_done);
                break;
            case STATE_NORMAL:
            default:
                mArrowImageView.animate().rotation(0).setDuration(180).start();
                mStatusTextView.setText(R.string.lib_refresh_pull);
                break;
        }
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        // Clamped at zero, so an upward drag or an animator frame cannot give a negative height.
        lp.height = Math.max(0, height);
        mContainer.setLayoutParams(lp);
    }

    /**
     * Grows or shrinks the visible part by delta pixels while the list is pulled.
     */
    public void onMove(float delta) {
        // Upward movement is ignored once the header is fully hidden, so scrolling the list up
        // leaves it alone.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // Only normal and release-to-refresh follow the height; while refreshing or done, a
            // pull changes the height but not the state. Example with a 120px full height: at 130
            // the state becomes release-to-refresh, and back at 100 it returns to normal.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * Shows the header fully, as while refreshing.
     */
    public void showRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(mMeasuredHeight);
    }

    /**
     * Called when the finger is lifted. Returns true when a refresh starts.
     */
    public boolean releaseAction() {
        boolean startRefresh = false;
        int height = getVisibleHeight();
        // A refresh starts only when the header is pulled beyond its full height and is not
        // already refreshing or done.
        if (height > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            startRefresh = true;
        }
        // While refreshing, the header settles at its full height, including after being pulled
        // further during a refresh; in every other state it slides away to 0.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return startRefresh;
    }

    public void refreshComplete() {
        setState(STATE_DONE);
        // The done text stays for 200ms before the header animates closed and resets to normal.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0);
                setState(STATE_NORMAL);
            }
        }, 200);
    }

    private void smoothScrollTo(int destHeight) {
        // Animates the container height from its current value to destHeight over 300ms, and
        // applies each frame through setVisibleHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
