/*
 * Handles pay dialog results for VodPlayActivity. onDismissed resumes playback when pay is true
 * and pauses it otherwise, but it dismisses no dialog itself. onSuccessed stops the floating
 * player service, opens PlayActivityNewPlayer with the activity's movie, season, playNum, detail
 * and cache values, and finishes the activity.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.tortetec.exoplayer.utils.AppUtil;

import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.view.customdialog.ShortVodPayDialog;

// 支付结果回调
class VodPayResultListener implements ShortVodPayDialog.OnSeedPaySuccessedListener {
    final com.belrafen.cinema.pad.activity.videoplay.VodPlayActivity activity;

    VodPayResultListener(com.belrafen.cinema.pad.activity.videoplay.VodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed(boolean pay) {
        if (pay) {
            // Resuming needs both manager and view, since the view's parent is used to hide the
            // bottom UI; pausing needs only the manager, and with no manager neither branch does
            // anything.
            if (activity.exoPlayerManager != null && activity.exoPlayerView != null) {
                activity.paused = false;
                activity.exoPlayerManager.onResume();
                activity.exoPlayerManager.onStart();
                AppUtil.hideBottomUiMenu((ViewGroup) activity.exoPlayerView.getParent());
            }
        } else {
            if (activity.exoPlayerManager != null) {
                activity.exoPlayerManager.onPause();
            }
        }
    }

    @Override
    public void onSuccessed() {
        // The floating player service is stopped before the new player starts.
        FloatPlayerService.stopPlayService(activity);
        Bundle extras = new Bundle();
        extras.putInt("VIDEO_PLAY_MOVIE_ID", activity.movieId);
        extras.putInt("VIDEO_PLAY_SEASON_ID", activity.seasonId);
        extras.putInt("VIDEO_PLAY_PLAY_NUM", activity.playNum);
        extras.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", activity.movieDetail);
        extras.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", activity.isCache);
        // CATEGORY_ID "-13" and FROM_PAGE_CODE "X25" are fixed for every relaunch.
        extras.putString("CATEGORY_ID", "-13");
        extras.putString("CATEGORY_OUTSIDE_ID", activity.categoryOutsideId);
        extras.putString("FROM_PAGE_CODE", "X25");
        Intent intent = new Intent(activity, PlayActivityNewPlayer.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
        // Finishing removes VodPlayActivity from the back stack once the new player has been
        // started.
        activity.finish();
    }
}
