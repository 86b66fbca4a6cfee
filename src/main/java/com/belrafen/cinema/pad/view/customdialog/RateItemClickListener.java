package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

/**
 * A rate row: the chosen rate goes to the listener, which updates the rows through changeUI. The
 * dialog then closes after three seconds unless another row is tapped.
 */
class RateItemClickListener implements View.OnClickListener {
    final RateDialog dialog;
    final View linearView;

    RateItemClickListener(RateDialog dialog, View linearView) {
        this.dialog = dialog;
        this.linearView = linearView;
    }

    @Override
    public void onClick(View v) {
        int position = (int) linearView.getTag();
        if (dialog.mChoiceRateListener != null) {
            dialog.mChoiceRateListener.notifyChoiceRateListener(dialog.movieUrlEntity.movie_url_list.get(position), position);
        }
        dialog.restartCountDown();
    }
}
