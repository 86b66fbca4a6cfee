/*
 * Gives RenewDialog a dismiss listener whose handler changes neither the dialog nor the activity.
 */
package com.belrafen.cinema.pad.activity.main;

import android.content.DialogInterface;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;

// 续费弹框关闭时无需额外操作
class RenewDismissListener implements RenewDialog.OnDismissListener {
        final MainActivity activity;
        RenewDismissListener(MainActivity a) { this.activity = a; }

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }
