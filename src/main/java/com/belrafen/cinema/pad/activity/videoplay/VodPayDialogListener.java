/*
 * Carries ShortVodPayDialog results into VodPlayActivity. onDismissed resumes playback when pay is
 * true, pauses it otherwise, and then closes the dialog this listener was built with. onSuccessed
 * stops the floating player service, reopens the content in PlayActivityNewPlayer with the
 * activity's movie, season, playNum, detail and cache values, and finishes the activity.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.tortetec.exoplayer.utils.AppUtil;

import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.view.customdialog.ShortVodPayDialog;

//付费弹窗的回调
class VodPayDialogListener implements ShortVodPayDialog.OnSeedPaySuccessedListener {
    final com.belrafen.cinema.pad.activity.videoplay.VodPlayActivity activity;
    /**
     * The dialog is kept so that onDismissed can close it itself after playback has been adjusted.
     */
    final ShortVodPayDialog payDialog;

    VodPayDialogListener(VodPlayActivity activity, ShortVodPayDialog payDialog) {
        this.activity = activity;
        this.payDialog = payDialog;
    }

    @Override
    public void onDismissed(boolean pay) {
        if (pay) {
            // Resuming needs both manager and view, because the view's parent is used to hide the
            // bottom UI; pausing needs only the manager.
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
        // Runs on both branches, including when there is no player manager.
        payDialog.dismiss();
    }

    @Override
    public void onSuccessed() {
        FloatPlayerService.stopPlayService(activity);
        Bundle extras = new Bundle();
        extras.putInt("VIDEO_PLAY_MOVIE_ID", activity.movieId);
        extras.putInt("VIDEO_PLAY_SEASON_ID", activity.seasonId);
        extras.putInt("VIDEO_PLAY_PLAY_NUM", activity.playNum);
        extras.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", activity.movieDetail);
        extras.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", activity.isCache);
        // CATEGORY_ID "-13" and FROM_PAGE_CODE "X25" are fixed for every relaunch, whatever page
        // opened this activity.
        extras.putString("CATEGORY_ID", "-13");
        extras.putString("CATEGORY_OUTSIDE_ID", activity.categoryOutsideId);
        extras.putString("FROM_PAGE_CODE", "X25");
        Intent intent = new Intent(activity, com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
        // Finishing after startActivity leaves PlayActivityNewPlayer as the only player screen on
        // the back stack.
        activity.finish();
    }
}
