package com.common.view.library.precyclerview.util;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.view.LoadingFooter;

/**
 * Shows the paging state of an LRecyclerView-style list in a LoadingFooter at its end.
 */
public class RecyclerViewStateUtils {

    /**
     * Shows state in the footer, adding a LoadingFooter first when there is none. Nothing is shown
     * while the list holds fewer than pageSize items, i.e. when it is not longer than the pages
     * asked for. errorListener is the retry click of the NetWorkError state.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        LRecyclerViewAdapter adapter = getAdapter(instance, recyclerView);
        if (adapter == null || adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        showFooterState(instance, recyclerView, adapter, state, errorListener);
    }

    /**
     * Like setFooterViewState, but shows the footer however few items the list holds.
     */
    public static void setPayRecordFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                                   LoadingFooter.State state, View.OnClickListener errorListener) {
        LRecyclerViewAdapter adapter = getAdapter(instance, recyclerView);
        if (adapter == null) {
            return;
        }
        showFooterState(instance, recyclerView, adapter, state, errorListener);
    }

    /**
     * Changes the state of the existing LoadingFooter; does nothing without one.
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        LoadingFooter footer = getLoadingFooter(recyclerView);
        if (footer != null) {
            footer.setState(state);
        }
    }

    /**
     * State of the list's LoadingFooter, Normal without one.
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = getLoadingFooter(recyclerView);
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }

    private static LRecyclerViewAdapter getAdapter(Activity instance, RecyclerView recyclerView) {
        if (instance == null || instance.isFinishing() || recyclerView == null) {
            return null;
        }
        RecyclerView.Adapter<?> outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof LRecyclerViewAdapter)) {
            return null;
        }
        return (LRecyclerViewAdapter) outerAdapter;
    }

    private static void showFooterState(Activity instance, RecyclerView recyclerView, LRecyclerViewAdapter adapter,
                                        LoadingFooter.State state, View.OnClickListener errorListener) {
        LoadingFooter footer = getLoadingFooter(recyclerView);
        if (footer == null) {
            footer = new LoadingFooter(instance);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        if (state == LoadingFooter.State.NetWorkError) {
            footer.setOnClickListener(errorListener);
        }
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    private static LoadingFooter getLoadingFooter(RecyclerView recyclerView) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof LRecyclerViewAdapter)) {
            return null;
        }
        for (View view : ((LRecyclerViewAdapter) recyclerView.getAdapter()).getFooterViews()) {
            if (view instanceof LoadingFooter) {
                return (LoadingFooter) view;
            }
        }
        return null;
    }
}
