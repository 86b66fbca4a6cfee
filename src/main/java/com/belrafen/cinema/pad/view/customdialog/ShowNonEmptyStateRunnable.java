/*
 * Hides the progress views and reveals the device list of a ProScreenDevicesDialog, but only when
 * its adapter already holds at least one entry; an empty list changes nothing.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class ShowNonEmptyStateRunnable implements Runnable {

    final ProScreenDevicesDialog dialog;

    ShowNonEmptyStateRunnable(ProScreenDevicesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.proScreenAdapter.getDataList().size() > 0) {
            dialog.progressLayout.setVisibility(View.GONE);
            dialog.progressBar.setVisibility(View.GONE);

            dialog.proScreenList.setVisibility(View.VISIBLE);
            dialog.noDeviceLayout.setVisibility(View.GONE);
        }
    }

}
