/*
 * Reacts to a season picked in the detail screen's season list by reloading the movie detail for
 * that season. Without a network it shows an error toast for 2000 ms and stops. Picking the season
 * that is already current does nothing.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.adapter.TeleplaySeasonAdapter;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class TeleplaySeasonItemListener implements TeleplaySeasonAdapter.OnRecyclerItemListener {

    /**
     * NewMovieDetailActivity点击剧集界面弹窗监听器
     */
    final NewMovieDetailActivity activity;

    TeleplaySeasonItemListener(NewMovieDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemView(MovieSeasonEntity mMovieSeasonEntity, int position) {

        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        // 判断一下是否与已经选择的一致，一致则不用进行跳转
        if (activity.currentSeason.movie_id == mMovieSeasonEntity.movie_id) {
            // 说明和之前选择的是一致的，不用进行调转
            return;
        }
        // The episode index returns to 0 and the picked season's id is stored before the request,
        // so the reloaded detail starts at the first episode of that season.
        activity.isNoRecommend = true;
        activity.episodeIndex = 0;
        activity.seasonId = mMovieSeasonEntity.movie_id;
        // The movie id stays the same, so only the new season id changes what the presenter loads.
        activity.presenter.getMovieDetail("pumpkin://app.example/source/movie", activity.movieId, activity.seasonId);
    }
}
