package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * The "cached videos" row of the episode dialog.
 */
class TeleplayEpisodeConfirmListener implements View.OnClickListener {
    final TeleplayEpisodeDialog dialog;

    TeleplayEpisodeConfirmListener(TeleplayEpisodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Opens the cache list through the host, then closes the dialog.
        if (dialog.clickListener != null) {
            dialog.clickListener.doConfirm();
        }
        dialog.dismiss();
    }
}
