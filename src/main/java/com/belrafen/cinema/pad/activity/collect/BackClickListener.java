/*
 * Click handler that closes the owning collection activity by calling finish on it whenever the
 * bound view is tapped.
 */
package com.belrafen.cinema.pad.activity.collect;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    private final MovieCollectActivity activity;

    BackClickListener(MovieCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
