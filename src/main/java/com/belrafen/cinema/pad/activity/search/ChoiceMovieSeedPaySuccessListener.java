/*
 * Continues with activity.movieId via handleMovieSelected when the seed pay dialog reports
 * success; dismiss events are ignored here.
 */
package com.belrafen.cinema.pad.activity.search;

import com.belrafen.cinema.pad.view.customdialog.ShortVodPayDialog;

class ChoiceMovieSeedPaySuccessListener implements ShortVodPayDialog.OnSeedPaySuccessedListener {
    final ChoiceMovieActivity activity;

    @Override
    public void onSuccessed() {
        activity.handleMovieSelected(activity.movieId);
    }

    @Override
    public void onDismissed(boolean cancel) {

    }

    ChoiceMovieSeedPaySuccessListener(ChoiceMovieActivity activity) {
        this.activity = activity;
    }
}
