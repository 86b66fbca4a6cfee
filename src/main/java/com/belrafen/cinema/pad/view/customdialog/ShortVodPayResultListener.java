package com.belrafen.cinema.pad.view.customdialog;

/**
 * A finished money payment counts like a seed payment: the pay dialog closes and reports success.
 */
class ShortVodPayResultListener implements ShortVodScanPayDialog.OnVodScanPayListener {
    final ShortVodPayDialog dialog;

    ShortVodPayResultListener(ShortVodPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPay(boolean isContinueWatch) {
        if (!isContinueWatch) {
            return;
        }
        dialog.dismiss();
        if (dialog.seedPayListener != null) {
            dialog.seedPayListener.onSuccessed();
        }
    }
}
