/*
 * Handles the recommendation dialog for PlayActivityNewPlayer. Dismissing it hides the bottom UI
 * menu on the UI thread. Picking a movie logs the playback being left, closes the season chooser,
 * pauses, resets the play position and hands the movie to setMovieTokenData; a null movie only
 * shows a wrong-data toast.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.utils.ToastUtils;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;
import com.belrafen.cinema.pad.view.customdialog.RecommendDialog;

/**
 * 推荐点击监听
 *
 */

class RecommendMovieListener implements RecommendDialog.OnRecommendMovieListener {
    final PlayActivityNewPlayer hostActivity;

    RecommendMovieListener(PlayActivityNewPlayer playActivityNewPlayer) {
        hostActivity = playActivityNewPlayer;
    }

    @Override
    public void onDismiss() {
        hostActivity.activityContext.runOnUiThread(new HideUiMenuRunnable(this));
    }

    @Override
    public void playMovie(MovieDetailEntity movieDetailEntity) {
        if (null != movieDetailEntity) {
            PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, hostActivity.videoPlayer.getCurrentPosition(), hostActivity.videoPlayer.getDuration());

            hostActivity.showChooseSeasonDialog(false);
            hostActivity.videoPlayer.pause();
            // playPosition is reset before setMovieTokenData, so the new movie is set up from
            // position 0.
            hostActivity.playPosition = 0;
            hostActivity.setMovieTokenData(movieDetailEntity);


        } else {
            ToastUtils.showToast(hostActivity.activityContext, R.string.text_wrong_data);

        }
    }
}
