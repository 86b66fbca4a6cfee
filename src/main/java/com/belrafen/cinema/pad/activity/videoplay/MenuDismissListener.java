/*
 * When its dialog closes, calls hideBottomUIMenu on the activity held by the
 * LiveBottomLayoutListener parent.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.DialogInterface;

class MenuDismissListener implements DialogInterface.OnDismissListener {
    final LiveBottomLayoutListener parent;

    MenuDismissListener(LiveBottomLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        parent.activity.hideBottomUIMenu();
    }
}
