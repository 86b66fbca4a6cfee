/*
 * Click handler that only dismisses the TeleplayEpisodeDialog, with no callback to the host,
 * unlike the confirm row.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * The close row of the episode dialog.
 */
class TeleplayEpisodeCloseListener implements View.OnClickListener {
    final TeleplayEpisodeDialog dialog;

    TeleplayEpisodeCloseListener(TeleplayEpisodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
