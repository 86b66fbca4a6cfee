/*
 * Listener for the success panel inside the renew dialog that dismisses the dialog on close. No
 * listener is notified, unlike PaySuccessCloseListener.
 */
package com.belrafen.cinema.pad.view.customdialog;

import com.belrafen.cinema.pad.view.InternationalPaySuccessView;

/**
 * Closing the success panel closes the renew dialog.
 */
class PaySuccessViewListener implements InternationalPaySuccessView.OnInternationalListener {
    final InternationalRenewDialog dialog;

    PaySuccessViewListener(InternationalRenewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClose() {
        dialog.dismiss();
    }
}
