/*
 * Click listener that dismisses the RateDialog passed to its constructor, whichever view was
 * clicked.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class RateDialogDismissListener implements View.OnClickListener {
    final RateDialog dialog;

    RateDialogDismissListener(final RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
