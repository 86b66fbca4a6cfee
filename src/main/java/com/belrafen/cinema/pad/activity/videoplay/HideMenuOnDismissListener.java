/*
 * Dismiss listener for the channel dialog that hides the system bottom UI through the owning
 * listener's activity once the dialog closes.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.DialogInterface;

class HideMenuOnDismissListener implements DialogInterface.OnDismissListener {
    final LiveBottomMessageListener owner;

    HideMenuOnDismissListener(LiveBottomMessageListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.player.hideBottomUIMenu();
    }
}
