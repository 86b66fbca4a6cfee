package com.belrafen.cinema.pad.view.customdialog;

/**
 * Hides the loading indicator that was shown while the pay page started to load.
 */
class DelayedLoadRunnable implements Runnable {
    final InternationalRenewDialog dialog;

    DelayedLoadRunnable(InternationalRenewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismissProgressDialog();
    }
}
