/*
 * When the jump action of the equipment-check dialog is clicked, it dismisses the dialog and puts
 * the home list back into its refreshing state.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.view.customdialog.CheckEquipmentsDialog;

class HomeJumpListener implements CheckEquipmentsDialog.OnJumpHomePageListener {
    final YoungModelHomeActivity activity;

    HomeJumpListener(YoungModelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.checkEquipmentsDialog.dismiss();
        this.activity.recyclerView.setRefreshing(true);
    }
}
