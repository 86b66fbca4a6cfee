/*
 * Posted to end a device search on a ProScreenDevicesDialog: both branches hide the progress
 * views, then either show the device list when the adapter holds entries, or hide the dialog's
 * list and show the account reminder.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class ShowEmptyOrResultStateRunnable implements Runnable {

    final ProScreenDevicesDialog dialog;

    ShowEmptyOrResultStateRunnable(ProScreenDevicesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if(dialog.proScreenAdapter.getDataList().size() > 0) {
            dialog.progressLayout.setVisibility(View.GONE);
            dialog.progressBar.setVisibility(View.GONE);

            dialog.proScreenList.setVisibility(View.VISIBLE);
            dialog.noDeviceLayout.setVisibility(View.GONE);
        } else {
            dialog.progressLayout.setVisibility(View.GONE);
            dialog.progressBar.setVisibility(View.GONE);

            dialog.dialogList.setVisibility(View.GONE);
            dialog.accountReminderLayout.setVisibility(View.VISIBLE);
        }
    }

}
