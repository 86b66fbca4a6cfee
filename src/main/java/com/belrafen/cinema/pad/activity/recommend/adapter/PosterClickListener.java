/*
 * Click handler for one poster that forwards the click to the adapter's item listener, using the
 * entity and position the poster was bound with. For movie_type 2 it first picks a season to pass
 * to onTeleplayItemClick; any other type goes to onMovieItemClick along with the clicked view.
 */
package com.belrafen.cinema.pad.activity.recommend.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;

/**
 * 海报点击事件
 */
class PosterClickListener implements View.OnClickListener {
    final /* synthetic */ RecommendAdapter adapter;
    final /* synthetic */ MovieDetailEntity movie;
    final /* synthetic */ int position;

    PosterClickListener(RecommendAdapter recommendAdapter, MovieDetailEntity movieDetailEntity, int i) {
        this.adapter = recommendAdapter;
        this.movie = movieDetailEntity;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // A null entity makes the click do nothing, and no call is made when the adapter has no
        // listener set.
        if (this.movie != null) {
            if (this.movie.movie_type == 2) {
                //电视剧
                MovieSeasonEntity seasonEntity = null;
                //检测电视剧集合中是否有数据
                if (this.movie.movie_season_list != null && this.movie.movie_season_list.size() > 0) {
                    // The loop has no break, so the last season whose movie_series_list is
                    // non-empty wins. For example, seasons [A with episodes, B empty, C with
                    // episodes] give C. If none qualify, null is passed on.
                    for (MovieSeasonEntity season : movie.movie_season_list) {
                        if (season.movie_series_list != null && season.movie_series_list.size() > 0) {
                            seasonEntity = season;
                        }
                    }
                }
                if (this.adapter.itemClickListener != null) {
                    this.adapter.itemClickListener.onTeleplayItemClick(this.movie, seasonEntity, this.position);
                }
            } else if (this.adapter.itemClickListener != null) {
                this.adapter.itemClickListener.onMovieItemClick(v, this.position);
            }
        }
    }
}
