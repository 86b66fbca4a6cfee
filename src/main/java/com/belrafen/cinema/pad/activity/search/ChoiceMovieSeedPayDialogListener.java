/*
 * Links the seed pay dialog back to the movie-choice screen. Success continues with
 * activity.movieId via handleMovieSelected, and any dismissal, cancelled or not, dismisses the
 * dialog this listener was built with.
 */
package com.belrafen.cinema.pad.activity.search;

import com.belrafen.cinema.pad.view.customdialog.ShortVodPayDialog;

class ChoiceMovieSeedPayDialogListener implements ShortVodPayDialog.OnSeedPaySuccessedListener {
    final ChoiceMovieActivity activity;
    final ShortVodPayDialog dialog;

    @Override
    public void onDismissed(boolean cancel) {
        dialog.dismiss();
    }

    @Override
    public void onSuccessed() {
        activity.handleMovieSelected(activity.movieId);
    }

    ChoiceMovieSeedPayDialogListener(ChoiceMovieActivity activity, ShortVodPayDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
