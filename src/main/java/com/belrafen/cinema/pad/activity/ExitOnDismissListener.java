/*
 * Closes the owning RouterActivity whenever the dialog this listener is attached to is dismissed,
 * so dismissing that dialog also ends the screen.
 */
package com.belrafen.cinema.pad.activity;

import android.content.DialogInterface;

class ExitOnDismissListener implements android.content.DialogInterface.OnDismissListener {

    final RouterActivity activity;

    ExitOnDismissListener(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
