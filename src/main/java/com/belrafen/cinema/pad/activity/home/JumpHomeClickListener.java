/*
 * Jump-home action of the equipment-check dialog: it dismisses the fragment's equipmentsDialog
 * first, then calls the fragment's jumpHomePage.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.view.customdialog.CheckEquipmentsDialog;

class JumpHomeClickListener implements CheckEquipmentsDialog.OnJumpHomePageListener {
    final HomeFragment fragment;

    JumpHomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.equipmentsDialog.dismiss();
        fragment.jumpHomePage();
    }
}
