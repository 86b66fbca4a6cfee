package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * The close icon of the scan-to-pay dialog.
 */
class ShortVodScanPayCloseListener implements View.OnClickListener {
    final ShortVodScanPayDialog dialog;

    ShortVodScanPayCloseListener(ShortVodScanPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Closing without paying reports that watching does not go on.
        if (dialog.payListener != null) {
            dialog.payListener.onPay(false);
        }
    }
}
