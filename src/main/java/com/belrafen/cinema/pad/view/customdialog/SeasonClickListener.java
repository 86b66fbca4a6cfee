package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

import com.belrafen.cinema.pad.activity.moviedetail.adapter.SeasonAdapter;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;

/**
 * A season tab: marks it and loads that season's episodes into the grid through the presenter.
 * Padding entries and the season already shown are ignored.
 */
class SeasonClickListener implements SeasonAdapter.OnPlayListClickListener {
    final TeleplayEpisodeDialog dialog;

    SeasonClickListener(TeleplayEpisodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void OnSeasonItemClick(MovieSeasonEntity season, int position) {
        if (season == null || season.isEmpty || position == dialog.choiceIndex) {
            return;
        }
        dialog.choiceIndex = position;
        dialog.mSeasonEntity = season;
        dialog.seasonAdapter.setChoiceIndex(position);
        dialog.seasonAdapter.notifyDataSetChanged();
        dialog.episodeRecyclerView.setVisibility(View.GONE);
        dialog.loadingBar.setVisibility(View.VISIBLE);
        // initialEpisode holds the movie id the dialog was opened for.
        dialog.presenter.getMovieDetail("pumpkin://app.example/source/movie", dialog.initialEpisode, season.movie_id);
    }
}
