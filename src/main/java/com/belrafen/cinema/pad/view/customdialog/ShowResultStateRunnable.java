/*
 * Hides the progress views of a ProScreenDevicesDialog and shows its device list in place of the
 * no-device layout, whatever the adapter holds.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class ShowResultStateRunnable implements Runnable {

    final ProScreenDevicesDialog dialog;

    ShowResultStateRunnable(ProScreenDevicesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.progressLayout.setVisibility(View.GONE);
        dialog.progressBar.setVisibility(View.GONE);

        dialog.proScreenList.setVisibility(View.VISIBLE);
        dialog.noDeviceLayout.setVisibility(View.GONE);
    }

}
