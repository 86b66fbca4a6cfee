/*
 * Records a Home-key press by setting homeKeyPressed on the activity given at construction; this
 * listener only ever sets the flag to true and never clears it.
 */
package com.belrafen.cinema.pad.base;

import com.belrafen.vcinemalibrary.base.HomeKeyWatcher;

/**
 * 监听home键按下，记录到activity中
 */
class HomePressedListener implements HomeKeyWatcher.OnHomePressedListener {
    /**
     * 该activity
     */
    final CompatHomeKeyActivity activity;

    HomePressedListener(CompatHomeKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomePressed() {
        activity.homeKeyPressed = true;
    }
}
