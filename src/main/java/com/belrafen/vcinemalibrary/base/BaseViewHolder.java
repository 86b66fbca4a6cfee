/*
 * Finds child views of the item view by id once and keeps them in a SparseArray keyed by id, so
 * repeated getView and setText calls on a reused holder skip findViewById.
 */
package com.belrafen.vcinemalibrary.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that caches the child views it looks up.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, so an absent id is searched again on every
        // call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong requested type fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        // A missing id fails here with NullPointerException; returning this lets calls chain.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }
}
