/*
 * Extends RecyclerView so that touch, scroll and adapter events drive a pull-to-refresh header,
 * load-more calls, an optional empty view and scroll-direction callbacks. setAdapter ties
 * everything to an LRecyclerViewAdapter: it hands that adapter the ArrowRefreshHeader as its first
 * row and observes it to toggle the empty view. onTouchEvent feeds finger movement into the header
 * and calls the refresh listener on release, onScrollStateChanged calls load-more when scrolling
 * stops at the last row, and onScrolled builds the distances and direction changes sent to
 * LScrollListener. The header's state is shared by these paths: load-more is held back while it is
 * refreshing, and refreshComplete ends that state.
 */
package com.common.view.library.precyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.view.ArrowRefreshHeader;
import com.common.view.library.precyclerview.view.LoadingFooter;

import java.util.ArrayList;

/**
 * RecyclerView with pull-to-refresh and load-more. Give it an LRecyclerViewAdapter: pulling the
 * top of the list down past the header height and releasing calls OnRefreshListener until
 * refreshComplete(); coming to rest on the last item calls OnLoadMoreListener, whose owner shows
 * the state of the next page in a LoadingFooter (see RecyclerViewStateUtils).
 */
public class LRecyclerView extends RecyclerView {

    /**
     * Finger movement is divided by this before it reaches the header, so a 100-pixel drag moves
     * the header by 50 pixels.
     */
    private static final float DRAG_RATE = 2.0f;

    /**
     * Distance in pixels that must build up in the current direction before a direction callback
     * fires; three scrolls of dy 8 add up to 24, which passes it.
     */
    private static final int SCROLL_DIRECTION_THRESHOLD = 20;

    /**
     * Scroll callbacks: direction, accumulated distance and scroll state.
     */
    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    private boolean mPullRefreshEnabled = true;

    private boolean mLoadMoreEnabled = true;

    private OnRefreshListener mRefreshListener;

    private OnLoadMoreListener mLoadMoreListener;

    private LScrollListener mLScrollListener;

    private final ArrowRefreshHeader mRefreshHeader;

    private LRecyclerViewAdapter mWrapAdapter;

    private View mEmptyView;

    /**
     * Raw Y of the last touch event; -1 means no gesture is being tracked.
     */
    private float mLastY = -1;

    /**
     * Running totals of dx and dy, floored at 0 so that moving back past the start cannot make
     * them negative.
     */
    private int mScrolledXDistance = 0;

    private int mScrolledYDistance = 0;

    /**
     * dy gathered since the last direction change; reset to 0 each time the direction flips.
     */
    private int mDirectionDistance = 0;

    private boolean mScrollingDown = true;

    /**
     * Registered on the wrapper adapter, whose own observer forwards the inner adapter's changes,
     * so inserts and removals in the inner data reach checkEmpty.
     */
    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Drops the observer from the previous adapter so a replaced adapter no longer toggles the
        // empty view.
        if (mWrapAdapter != null) {
            mWrapAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        if (adapter instanceof LRecyclerViewAdapter) {
            mWrapAdapter = (LRecyclerViewAdapter) adapter;
            // The header is handed over before super.setAdapter, so the first layout already
            // counts its row when pull-to-refresh is on.
            mWrapAdapter.setRefreshHeader(mPullRefreshEnabled ? mRefreshHeader : null);
            mWrapAdapter.registerAdapterDataObserver(mEmptyObserver);
        } else {
            // Any other adapter type leaves pull gestures, the empty view and removeFooter
            // inactive, since each of them checks mWrapAdapter.
            mWrapAdapter = null;
        }
        super.setAdapter(adapter);
        checkEmpty();
    }

    /**
     * Shown instead of this list while the inner adapter has no items.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        // Counts only the inner adapter, so headers and footers do not keep the list visible;
        // while the inner data is empty the whole RecyclerView, headers included, is hidden.
        boolean empty = mWrapAdapter.getInnerAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        // Without an adapter only the flag is stored; setAdapter applies it later.
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(enabled ? mRefreshHeader : null);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshHeader.setProgressStyle(style);
    }

    public void setArrowImageView(int resId) {
        mRefreshHeader.setArrowImageView(resId);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /**
     * true shows the refresh header and calls the refresh listener, as a pull would.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && mPullRefreshEnabled && mRefreshListener != null) {
            mRefreshHeader.showRefreshing();
            mRefreshListener.onRefresh();
        }
    }

    /**
     * Ends the refresh started by a pull or by setRefreshing(true).
     */
    public void refreshComplete() {
        // Has no effect on a header that is not refreshing, so a second call does nothing.
        if (mRefreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            mRefreshHeader.refreshComplete();
        }
    }

    /**
     * Removes the LoadingFooter from the adapter, leaving other footer views.
     */
    public void removeFooter() {
        if (mWrapAdapter == null) {
            return;
        }
        // Iterates over a copy because getFooterViews returns the adapter's live list and
        // removeFooterView removes from it, which would make the for-each throw
        // ConcurrentModificationException.
        for (View footer : new ArrayList<>(mWrapAdapter.getFooterViews())) {
            if (footer instanceof LoadingFooter) {
                mWrapAdapter.removeFooterView(footer);
            }
        }
    }

    private boolean isRefreshHeaderShown() {
        // The header responds to pulls only while its view has a parent, that is, while its row is
        // attached to this list.
        return mPullRefreshEnabled && mWrapAdapter != null && mRefreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose ACTION_DOWN this method did not receive, so the first delta is 0
        // instead of being measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved down; the header receives half of it
                // through DRAG_RATE.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isRefreshHeaderShown()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        // The pull moves the header, not the list.
                        return false;
                    }
                }
                break;
            // Any other action, such as ACTION_UP or ACTION_CANCEL, ends tracking; releaseAction
            // returning true is the only way a gesture reaches the refresh listener.
            default:
                mLastY = -1;
                if (isRefreshHeaderShown() && mRefreshHeader.releaseAction() && mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
                break;
        }
        // Reached for every event except a pull the header absorbs, so ordinary scrolling and
        // flinging still work.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mScrolledXDistance = Math.max(0, mScrolledXDistance + dx);
        mScrolledYDistance = Math.max(0, mScrolledYDistance + dy);
        if (mLScrollListener == null) {
            return;
        }
        // Passes the floored running totals, not this call's dx and dy.
        mLScrollListener.onScrolled(mScrolledXDistance, mScrolledYDistance);
        // Reports a change of direction once the list has moved far enough that way.
        if ((mScrollingDown && dy > 0) || (!mScrollingDown && dy < 0)) {
            mDirectionDistance += dy;
        }
        // With mScrollingDown true, positive dy beyond 20 flips the flag to false and reports
        // onScrollUp; the opposite case reports onScrollDown. Only a flip resets the distance, so
        // the two callbacks alternate and neither repeats.
        if (mScrollingDown && mDirectionDistance > SCROLL_DIRECTION_THRESHOLD) {
            mScrollingDown = false;
            mDirectionDistance = 0;
            mLScrollListener.onScrollUp();
        } else if (!mScrollingDown && mDirectionDistance < -SCROLL_DIRECTION_THRESHOLD) {
            mScrollingDown = true;
            mDirectionDistance = 0;
            mLScrollListener.onScrollDown();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        // Load-more is checked only when scrolling comes to rest, with a listener set and
        // load-more enabled.
        if (state != SCROLL_STATE_IDLE || mLoadMoreListener == null || !mLoadMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisibleItemPosition = findLastVisibleItemPosition(layoutManager);
        // Example: 30 rows with 10 on screen and row 29 last visible calls onLoadMore; 8 rows that
        // all fit give item count 8 equal to child count 8, so nothing loads. Counts come from the
        // layout manager and include header and footer rows; the header state check keeps
        // load-more from running during a refresh.
        if (layoutManager.getChildCount() > 0
                && lastVisibleItemPosition >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()
                && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Returns NO_POSITION for layout managers other than these two, which can never pass the
     * last-item test above.
     */
    private static int findLastVisibleItemPosition(@NonNull LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // Staggered grids report one last position per span and the largest one wins, so spans
            // ending at 17 and 19 give 19.
            int max = positions.length > 0 ? positions[0] : RecyclerView.NO_POSITION;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }
}
