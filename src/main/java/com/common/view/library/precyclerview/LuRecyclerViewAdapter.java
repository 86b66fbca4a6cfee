/*
 * Maps one position space over three parts: the refresh header and header views first, the inner
 * adapter's rows in the middle, and footer views last, with getTopCount as the offset between this
 * adapter's positions and the inner ones. View types tell the parts apart: wrapper rows use types
 * from 10000 up, and every lower type goes to the inner adapter for creation, binding and
 * lifecycle calls. Changes to the header or footer lists call notifyDataSetChanged, while the
 * inner adapter's notifications arrive through mDataObserver shifted by the offset. Once attached,
 * it makes wrapper rows fill a whole row in grid and staggered layouts.
 */
package com.common.view.library.precyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.view.library.precyclerview.interfaces.OnItemClickListener;
import com.common.view.library.precyclerview.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before and footer views after its items. Changes the
 * inner adapter announces are passed on at the shifted positions.
 */
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Types from here up belong to wrapper rows; the inner adapter's view types must stay below
     * 10000, or isWrapperType treats its rows as wrapper rows and skips binding them.
     */
    static final int TYPE_REFRESH_HEADER = 10000;
    /**
     * Header types start here and grow by one per added header; footers use 20002 plus their
     * index.
     */
    private static final int HEADER_INIT_INDEX = 10002;
    private static final int FOOTER_INIT_INDEX = 20002;

    /**
     * Holder of a header or footer view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;

    private final ArrayList<View> mHeaderViews = new ArrayList<>();

    /**
     * Parallel to mHeaderViews: the same index holds a header's view and its view type.
     */
    private final ArrayList<Integer> mHeaderTypes = new ArrayList<>();

    /**
     * Never decremented, so a removed header's type is not given to a later header.
     */
    private int mNextHeaderType = HEADER_INIT_INDEX;

    private final ArrayList<View> mFooterViews = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Registered on the inner adapter in the constructor; every range is moved by getTopCount, so
     * with a refresh header and two headers an insert at inner position 0 becomes an insert at
     * position 3.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getTopCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getTopCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getTopCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getTopCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // RecyclerView.Adapter offers only the single-item notifyItemMoved, so moves of
            // several items fall back to a full refresh.
            if (itemCount == 1) {
                notifyItemMoved(fromPosition + getTopCount(), toPosition + getTopCount());
            } else {
                notifyDataSetChanged();
            }
        }
    };

    @SuppressWarnings("rawtypes")
    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    /**
     * 1 while a pull-to-refresh header leads the list; this adapter has none.
     */
    int getRefreshHeaderCount() {
        return 0;
    }

    View getRefreshHeaderView() {
        return null;
    }

    /**
     * Number of positions ahead of the first inner item, the offset used in every translation
     * between the two position spaces.
     */
    private int getTopCount() {
        return getRefreshHeaderCount() + mHeaderViews.size();
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View view) {
        // Null and already added views are ignored.
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        // The view and its type are appended together so both lists keep matching indexes.
        mHeaderTypes.add(mNextHeaderType++);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        int index = mHeaderViews.indexOf(view);
        if (index >= 0) {
            // Both lists lose the same index, keeping them aligned.
            mHeaderViews.remove(index);
            mHeaderTypes.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first header view.
     */
    public void removeHeaderView() {
        if (!mHeaderViews.isEmpty()) {
            mHeaderViews.remove(0);
            mHeaderTypes.remove(0);
            notifyDataSetChanged();
        }
    }

    /**
     * The first header view, null without headers.
     */
    public View getHeaderView() {
        return mHeaderViews.isEmpty() ? null : mHeaderViews.get(0);
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public void addFooterView(View view) {
        if (view == null || mFooterViews.contains(view)) {
            return;
        }
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        if (mFooterViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public List<View> getFooterViews() {
        // Returns the live list, not a copy; changing it directly skips notifyDataSetChanged.
        return mFooterViews;
    }

    public boolean isRefreshHeader(int position) {
        return position >= 0 && position < getRefreshHeaderCount();
    }

    public boolean isHeader(int position) {
        return position >= getRefreshHeaderCount() && position < getTopCount();
    }

    public boolean isFooter(int position) {
        // Footers occupy the positions from the end of the inner items up to getItemCount,
        // exclusive.
        return position >= getTopCount() + mInnerAdapter.getItemCount() && position < getItemCount();
    }

    /**
     * isCallback true turns a position of this adapter into one of the inner adapter (-1 for a
     * header or footer); false turns an inner position into one of this adapter.
     */
    public int getAdapterPosition(boolean isCallback, int position) {
        // Example with getTopCount 3 and 5 inner items: position 5 gives 2, while position 1 (a
        // header) and position 8 (a footer) give -1; with isCallback false, 2 gives 5.
        if (isCallback) {
            int adjPosition = position - getTopCount();
            if (adjPosition >= 0 && adjPosition < mInnerAdapter.getItemCount()) {
                return adjPosition;
            }
            return -1;
        }
        return position + getTopCount();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return getTopCount() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with a refresh header, two headers, five inner items and one footer: position 0
        // is 10000, positions 1 and 2 are 10002 and 10003, positions 3 to 7 take the inner types
        // of 0 to 4, and position 8 is 20002.
        if (isRefreshHeader(position)) {
            return TYPE_REFRESH_HEADER;
        }
        if (isHeader(position)) {
            return mHeaderTypes.get(position - getRefreshHeaderCount());
        }
        int adjPosition = position - getTopCount();
        if (adjPosition < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemViewType(adjPosition);
        }
        // The footer index is the distance past the last inner item, so the first footer gets
        // 20002.
        return FOOTER_INIT_INDEX + adjPosition - mInnerAdapter.getItemCount();
    }

    private static boolean isWrapperType(int viewType) {
        return viewType >= TYPE_REFRESH_HEADER;
    }

    @Override
    public long getItemId(int position) {
        int adjPosition = position - getTopCount();
        // Headers and footers get NO_ID; only inner rows pass their own ids through.
        if (position >= getTopCount() && adjPosition < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemId(adjPosition);
        }
        return RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new ViewHolder(getRefreshHeaderView());
        }
        // Footer types are checked first because they are also at least HEADER_INIT_INDEX.
        if (viewType >= FOOTER_INIT_INDEX) {
            return new ViewHolder(mFooterViews.get(viewType - FOOTER_INIT_INDEX));
        }
        if (viewType >= HEADER_INIT_INDEX) {
            // The type's index in mHeaderTypes finds the view, since header types stop being
            // consecutive after removals.
            return new ViewHolder(mHeaderViews.get(mHeaderTypes.indexOf(viewType)));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Wrapper rows show their views as given; only inner rows are bound, at the position
        // shifted back by getTopCount.
        if (isWrapperType(holder.getItemViewType())) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getTopCount());
        // Listeners are set on each full bind; the payload path below does not set them.
        bindItemListeners(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, done by the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        if (isWrapperType(holder.getItemViewType())) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getTopCount(), payloads);
    }

    /**
     * Sets click and long-click listeners only when the matching listener was set before this
     * bind.
     */
    private void bindItemListeners(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so inserts and removals after binding
                    // are reflected; a holder no longer in the adapter gives a negative value and
                    // the click is ignored.
                    int position = getAdapterPosition(true, holder.getAdapterPosition());
                    if (position >= 0 && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition(true, holder.getAdapterPosition());
                    if (position >= 0 && mOnItemLongClickListener != null) {
                        mOnItemLongClickListener.onItemLongClick(holder.itemView, position);
                    }
                    // Returns true so the long click is consumed even when no callback ran.
                    return true;
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Applies only to a GridLayoutManager set before the adapter is attached, and replaces any
        // span size lookup already on that manager.
        if (manager instanceof GridLayoutManager) {
            // Headers and footers take a whole grid row.
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isWrapperItem = isRefreshHeader(position) || isHeader(position) || isFooter(position);
                    return isWrapperItem ? gridManager.getSpanCount() : 1;
                }
            });
        }
        // The inner adapter receives the same attach and detach calls, in reverse order on detach.
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Wrapper holders belong to this adapter, so only inner holders are passed to the inner
        // adapter here and in the detach and recycle calls below.
        if (isWrapperType(holder.getItemViewType())) {
            // Headers and footers take the whole row of a staggered grid.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Only staggered grids use this LayoutParams type; grid layouts get full rows through
            // the span size lookup.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            mInnerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (!isWrapperType(holder.getItemViewType())) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (!isWrapperType(holder.getItemViewType())) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }
}
