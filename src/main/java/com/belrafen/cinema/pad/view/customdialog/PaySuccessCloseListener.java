package com.belrafen.cinema.pad.view.customdialog;

import com.belrafen.cinema.pad.view.InternationalPaySuccessView;

/**
 * Closing the success panel closes the dialog, then tells the dialog's listener.
 */
class PaySuccessCloseListener implements InternationalPaySuccessView.OnInternationalListener {
    final InternationalPaySuccessDialog dialog;

    PaySuccessCloseListener(InternationalPaySuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClose() {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onClose();
        }
    }
}
