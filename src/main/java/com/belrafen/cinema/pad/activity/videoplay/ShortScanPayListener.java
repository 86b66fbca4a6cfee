/*
 * Reacts to the scan-to-pay result shown after a short video completes. On success it stops the
 * floating player service and shows a success toast. It then opens PlayActivityNewPlayer with the
 * movie, season, playNum, detail and cache flag taken from the VodShortPlayCompleteActivity, and
 * finishes that activity. A false result does nothing.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.Intent;
import android.os.Bundle;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.ShortVodScanPayDialog;

class ShortScanPayListener implements ShortVodScanPayDialog.OnVodScanPayListener {
    final com.belrafen.cinema.pad.activity.videoplay.VodShortPlayCompleteActivity activity;
    ShortScanPayListener(VodShortPlayCompleteActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPay(boolean result) {
        if (result) {
            // 支付成功
            FloatPlayerService.stopPlayService(activity);
            ToastUtil.showToast(R.string.pay_success,2000);
            // 跳转
            Bundle extras = new Bundle();
            // These keys are read back by the play screen; for example, "VIDEO_PLAY_MOVIE_DETAIL"
            // becomes movieDetail in NewPlayerMovieDetailCallback when cache mode is on.
            extras.putInt("VIDEO_PLAY_MOVIE_ID", activity.movieId);
            extras.putInt("VIDEO_PLAY_SEASON_ID", activity.seasonId);
            extras.putInt("VIDEO_PLAY_PLAY_NUM", activity.playNum);
            extras.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", activity.movieDetail);
            extras.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", activity.isCache);
            // CATEGORY_ID "-13" and FROM_PAGE_CODE "X25" are fixed values sent with every
            // relaunch.
            extras.putString("CATEGORY_ID", "-13");
            extras.putString("CATEGORY_OUTSIDE_ID", activity.categoryOutsideId);
            extras.putString("FROM_PAGE_CODE", "X25");
            Intent toMoviePlay = new Intent(activity, com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer.class);
            toMoviePlay.putExtras(extras);
            activity.startActivity(toMoviePlay);
            // Finishing after startActivity removes this activity from the back stack, so Back
            // from the new player does not return here.
            activity.finish();
        }
    }
}
