/*
 * Expands the fragment's history view when the watched view gains focus; losing focus does nothing
 * here.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.View;

/**
 * 历史焦点逻辑
 *
 */
final class HistoryFocusListener implements View.OnFocusChangeListener {
    final SearchNewFragment fragment;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.showOrHideHistoryExpandView(true);
        }
    }

    HistoryFocusListener(SearchNewFragment fragment) {
        this.fragment = fragment;
    }
}
