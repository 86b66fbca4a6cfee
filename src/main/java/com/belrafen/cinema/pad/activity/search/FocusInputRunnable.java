/*
 * Posted 500 ms after the search activity sets up its views, this makes the search field focusable
 * and moves the cursor to 0. It then requests focus and forces the soft keyboard open. If the
 * field already has focus, nothing is done.
 */
package com.belrafen.cinema.pad.activity.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FocusInputRunnable implements Runnable {
    final SearchPvtLiveActivity activity;

    FocusInputRunnable(SearchPvtLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.searchEdit.hasFocus()) {
            activity.searchEdit.setFocusable(true);
            activity.searchEdit.setFocusableInTouchMode(true);
            activity.searchEdit.setSelection(0);
            activity.searchEdit.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
    }
}
