/*
 * Opens the movie detail page for the movie held by RecommendDialog and then closes the dialog.
 * The id and type of that movie travel as intent extras.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Intent;
import android.view.View;

import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;

/**
 * Detail button: opens the movie detail page and closes the dialog.
 */
class DetailClickListener implements View.OnClickListener {
    final RecommendDialog dialog;

    DetailClickListener(RecommendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Marked as a user action before dismiss runs, the same order PlayClickListener keeps.
        dialog.fromUserAction = true;
        // Started from the dialog's activity, so no extra task flag is needed.
        Intent intent = new Intent(dialog.activity, NewMovieDetailActivity.class);
        intent.putExtra("MOVIE_ID", dialog.movieDetail.movie_id);
        intent.putExtra("MOVIE_TYPE", dialog.movieDetail.movie_type);
        dialog.activity.startActivity(intent);
        dialog.dismiss();
    }
}
