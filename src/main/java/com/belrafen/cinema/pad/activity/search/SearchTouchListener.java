/*
 * Any touch on the attached view re-arms the empty-keyword warning and returns false, so the touch
 * still reaches the view's normal handling.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {

    final SearchFragment searchFragment;

    SearchTouchListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        searchFragment.nullWarningShown = 0;
        return false;
    }

}
