/*
 * Dismisses the renew dialog when its close icon is tapped. No listener is told, so the close is
 * silent to the host.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * The close icon of the renew dialog.
 */
class CloseClickListener implements View.OnClickListener {
    final InternationalRenewDialog dialog;

    CloseClickListener(InternationalRenewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
