/*
 * Click listener tied to a SpecialColumnsActivity column adapter. Its onClick is empty, so clicks
 * on any view it is set on do nothing.
 */
package com.belrafen.cinema.pad.activity.home;

import android.view.View;

class SpecialColumnsClickListener implements View.OnClickListener {
    final SpecialColumnsActivity.ColumnAdapter owner;

    SpecialColumnsClickListener(SpecialColumnsActivity.ColumnAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
