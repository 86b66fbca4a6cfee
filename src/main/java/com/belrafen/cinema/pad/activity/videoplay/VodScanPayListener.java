/*
 * On a successful scan payment in VodPlayActivity, stops the floating player service and opens
 * PlayActivityNewPlayer with the current movie, season, playNum, detail and cache flag. It also
 * sends the fixed category "-13" and page code "X25", then finishes the activity.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.Intent;
import android.os.Bundle;

import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.view.customdialog.ShortVodScanPayDialog;

// 扫码付费的回调
class VodScanPayListener implements ShortVodScanPayDialog.OnVodScanPayListener {
    final VodPlayActivity activity;

    VodScanPayListener(VodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPay(boolean result) {
        // A false result changes nothing, and unlike ShortScanPayListener no success toast is
        // shown here.
        if (result) {
            FloatPlayerService.stopPlayService(activity);
            // 跳转
            Bundle extras = new Bundle();
            extras.putInt("VIDEO_PLAY_MOVIE_ID", activity.movieId);
            extras.putInt("VIDEO_PLAY_SEASON_ID", activity.seasonId);
            extras.putInt("VIDEO_PLAY_PLAY_NUM", activity.playNum);
            extras.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", activity.movieDetail);
            extras.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", activity.isCache);
            extras.putString("CATEGORY_ID", "-13");
            extras.putString("CATEGORY_OUTSIDE_ID", activity.categoryOutsideId);
            extras.putString("FROM_PAGE_CODE", "X25");
            Intent toMoviePlay = new Intent(activity, com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer.class);
            toMoviePlay.putExtras(extras);
            activity.startActivity(toMoviePlay);
            activity.finish();
        }
    }
}
