/*
 * Click handler whose onClick is empty, so taps on the bound view have no effect.
 */
package com.belrafen.cinema.pad.activity.collect;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    private final MovieCollectActivity activity;

    NoOpClickListener(MovieCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
