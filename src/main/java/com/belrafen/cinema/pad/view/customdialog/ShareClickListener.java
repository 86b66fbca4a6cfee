/*
 * Starts sharing from the share dialog when the bound view is clicked, always calling share with
 * the argument 5.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final BaseShareDialog dialog;

    ShareClickListener(BaseShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.share(5);
    }
}
