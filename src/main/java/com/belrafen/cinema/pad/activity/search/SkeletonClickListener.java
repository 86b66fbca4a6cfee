/*
 * A single shared, stateless click listener whose onClick does nothing, so a view using it takes
 * clicks without acting.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.View;

final class SkeletonClickListener implements View.OnClickListener {

    public static final SkeletonClickListener clickListener = new SkeletonClickListener();

    SkeletonClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
