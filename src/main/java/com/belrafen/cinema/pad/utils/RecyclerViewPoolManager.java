/*
 * Keeps one static RecycledViewPool for every RecyclerView that asks for it, holding at most five
 * recycled views of view type 1324.
 */
package com.belrafen.cinema.pad.utils;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewPoolManager {

    private static final RecyclerView.RecycledViewPool homeDefaultPool = new RecyclerView.RecycledViewPool();

    static {
        homeDefaultPool.setMaxRecycledViews(1324, 5);
    }

    public static RecyclerView.RecycledViewPool getHomeDefaultItemPool() {
        return homeDefaultPool;
    }
}
