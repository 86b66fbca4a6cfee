/*
 * Continues with the current movie once the scan-to-pay dialog reports payment: true calls
 * handleMovieSelected with activity.movieId, and false does nothing.
 */
package com.belrafen.cinema.pad.activity.search;

import com.belrafen.cinema.pad.view.customdialog.ShortVodScanPayDialog;

class ChoiceMovieScanPayListener implements ShortVodScanPayDialog.OnVodScanPayListener {
    final ChoiceMovieActivity activity;

    @Override
    public void onPay(boolean payed) {
        if (payed) {
            activity.handleMovieSelected(activity.movieId);
        }
    }

    ChoiceMovieScanPayListener(ChoiceMovieActivity activity) {
        this.activity = activity;
    }
}
