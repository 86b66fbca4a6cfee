package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * Play button: closes the dialog and hands the movie to the listener.
 */
class PlayClickListener implements View.OnClickListener {
    final RecommendDialog dialog;

    PlayClickListener(RecommendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Set before dismiss, so dismiss does not log a plain close.
        dialog.fromUserAction = true;
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.playMovie(dialog.movieDetail);
        }
    }
}
