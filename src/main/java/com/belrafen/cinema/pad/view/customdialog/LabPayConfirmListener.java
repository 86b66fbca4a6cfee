package com.belrafen.cinema.pad.view.customdialog;

/**
 * Too few seeds: confirming asks the host to lead the user to more seeds.
 */
class LabPayConfirmListener implements ConfirmDialog.ClickListenerInterface {
    final LabPayDialog dialog;
    final ConfirmDialog confirmDialog;

    LabPayConfirmListener(LabPayDialog dialog, ConfirmDialog confirmDialog) {
        this.dialog = dialog;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void doCancel() {
    }

    @Override
    public void doConfirm() {
        if (dialog.listener != null) {
            dialog.listener.onSeedPay();
        }
    }

    @Override
    public void onBack() {
        confirmDialog.dismiss();
    }
}
