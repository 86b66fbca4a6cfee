/*
 * When the device check dialog's jump-home button is pressed, closes that dialog on the activity
 * and then runs the young-mode check.
 */
package com.belrafen.cinema.pad.activity.main;

import com.belrafen.cinema.pad.view.customdialog.CheckEquipmentsDialog;

/** CheckEquipmentsDialog 跳转主页按钮回调 */
class CheckEquipmentsJumpHomeListener implements CheckEquipmentsDialog.OnJumpHomePageListener {
        final MainActivity activity;
        CheckEquipmentsJumpHomeListener(MainActivity a) { this.activity = a; }

        @Override
        public void onClick() {
            activity.equipmentsDialog.dismiss();
            activity.checkYoungModel();
        }
    }
