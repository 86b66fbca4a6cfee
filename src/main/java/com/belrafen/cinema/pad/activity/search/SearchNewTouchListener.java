/*
 * Calls setTip(0) on the fragment at every touch on the view and returns false, so the touch still
 * goes on to the view's own handling.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.MotionEvent;
import android.view.View;

final class SearchNewTouchListener implements View.OnTouchListener {
    final SearchNewFragment fragment;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        fragment.setTip(0);
        return false;
    }

    SearchNewTouchListener(SearchNewFragment fragment) {
        this.fragment = fragment;
    }
}
