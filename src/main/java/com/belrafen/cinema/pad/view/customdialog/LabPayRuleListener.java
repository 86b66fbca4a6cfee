/*
 * Listener for the seed price confirmation that places the seed order on confirm. Cancel does
 * nothing here.
 */
package com.belrafen.cinema.pad.view.customdialog;

/**
 * Confirming the seed price creates the seed order.
 */
class LabPayRuleListener implements ConfirmDialog.ClickListenerInterface {
    final LabPayDialog dialog;
    final ConfirmDialog confirmDialog;

    LabPayRuleListener(LabPayDialog dialog, ConfirmDialog confirmDialog) {
        this.dialog = dialog;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void doCancel() {
    }

    @Override
    public void doConfirm() {
        // The confirm dialog is not dismissed here.
        dialog.createSeedOrder();
    }

    @Override
    public void onBack() {
        // Back only closes the confirm dialog.
        confirmDialog.dismiss();
    }
}
