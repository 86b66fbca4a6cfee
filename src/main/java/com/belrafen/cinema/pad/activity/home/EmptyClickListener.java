/*
 * Click listener whose onClick does nothing; it keeps the category adapter it was given but never
 * reads it.
 */
package com.belrafen.cinema.pad.activity.home;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final HomeFragment.CategoryAdapter owner;

    EmptyClickListener(HomeFragment.CategoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
