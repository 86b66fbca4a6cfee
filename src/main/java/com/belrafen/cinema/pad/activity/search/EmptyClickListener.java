package com.belrafen.cinema.pad.activity.search;

import android.view.View;

/**
 * Shared listener that does nothing when a view is clicked.
 */
final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    EmptyClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
