/*
 * Routes recommendation-dialog events to PlayActivity. Dismissal re-hides the bottom UI menu on
 * the UI thread, and picking a movie switches playback to it.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.utils.ToastUtils;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.view.customdialog.RecommendDialog;

/**
 * 推荐电影窗口相关的事件
 */
class PlayActivityRecommendMovieListener implements RecommendDialog.OnRecommendMovieListener {
    final PlayActivity activity;

    PlayActivityRecommendMovieListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.activity3.runOnUiThread(new HideBottomUiMenuTask(this));
    }

    @Override
    public void playMovie(MovieDetailEntity detailEntity) {
        // A null entity shows the wrong-data toast and leaves the current playback running.
        if (detailEntity == null) {
            ToastUtils.showToast(activity.activity3, R.string.text_wrong_data);
            return;
        }

        // History for the current title is saved and its player paused then stopped before
        // openMovie is called with the new entity.
        activity.saveHistory(false);
        activity.playerManager.onPause();
        activity.playerManager.onStop();

        activity.openMovie(detailEntity);
    }
}
