/*
 * Keeps mDataList as the adapter's single source of truth: getItemCount reads its size, and each
 * changing method edits the list first and then sends the matching notify call, so RecyclerView's
 * positions stay in step. Subclasses create and bind the view holders; the onBindViewHolder here
 * does nothing.
 */
package com.belrafen.vcinemalibrary.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses create and bind the view holders.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    /**
     * getDataList hands out this same list, so edits made through it send no notification.
     */
    protected List<T> mDataList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the content with list.
     */
    public void setDataList(Collection<T> list) {
        mDataList.clear();
        // A null collection leaves the adapter empty.
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends list after the current items.
     */
    public void addAll(Collection<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The size before appending is the position of the first new item, e.g. 10 items plus 5
        // gives notifyItemRangeInserted(10, 5).
        int lastIndex = mDataList.size();
        mDataList.addAll(list);
        notifyItemRangeInserted(lastIndex, list.size());
    }

    public boolean isPositionValid(int position) {
        return position >= 0 && position < mDataList.size();
    }

    public void remove(int position) {
        if (!isPositionValid(position)) {
            return;
        }
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Items after the removed one move down by one, so they are rebound. Removing position 2
        // of 6 leaves 5 items and marks positions 2 to 4 (count 3) changed; removing the last item
        // makes position equal the new size, with nothing to rebind.
        if (position != mDataList.size()) {
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
