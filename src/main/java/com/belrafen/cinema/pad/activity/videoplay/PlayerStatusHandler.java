package com.belrafen.cinema.pad.activity.videoplay;

import android.os.Bundle;
import android.widget.ImageView;

import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.player.cover.PlayerStatusCover;
import com.belrafen.cinema.pad.utils.DialogUtils;
import com.belrafen.cinema.pad.utils.MovieSkipUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.thumbnail.PreviewImageController;
import com.belrafen.cinema.pad.view.customdialog.PlaySpeedDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 播放器状态监听
 */
class PlayerStatusHandler implements PlayerStatusCover.PlayerStatusListener {

    /*package*/ final PlayActivityNewPlayer activity;

    /**
     * Forwards player-cover controls to PlayActivityNewPlayer. Every action reads or writes that
     * activity's fields.
     */
    PlayerStatusHandler(PlayActivityNewPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void skipMovie(boolean NextOrLast, boolean playComplete) {
        // Acts only when playback completed and NextOrLast is false. It reports position and
        // duration through onBack, then starts the next episode.
        if (playComplete && activity.statusCover != null && !NextOrLast) {
            if (activity.statusCover.playerActionNewPlayer != null && activity.statusCover.getPlayerStateGetter() != null) {
                activity.statusCover.playerActionNewPlayer.onBack(0, 0, activity.statusCover.getPlayerStateGetter().getCurrentPosition(), activity.statusCover.getPlayerStateGetter().getDuration());
            }
            activity.goToNextEpisode();
        }
    }

    @Override
    public void chooseSeries() {
        activity.showEpisodeList();
    }

    @Override
    public void changeRate() {
        activity.showRateList();
    }

    @Override
    public void clickPlaySpeed() {
        // The speed dialog is built fresh on every click. The bottom menu is hidden on the UI
        // thread.
        activity.activityContext.runOnUiThread(new PlaySpeedHideBottomMenuTask(this));
        activity.statusCover.hideController();
        activity.speedDialog = new PlaySpeedDialog(activity.activityContext);
        activity.speedDialog.show();
        activity.speedDialog.setCurrentSpeed(activity.playSpeed);
        activity.speedDialog.setOnSpeedDialogListener(activity);
        activity.speedDialog.setOnDismissListener(new DialogDismissListener(this));
    }

    @Override
    public void clickNoSkip(boolean isCheck) {
        // Logs B007 when checked, B008 otherwise.
        VCLogGlobal.getInstance().setActionLog(isCheck ? "B007" : "B008");
        MovieSkipUtils.getInstance().clickNoSkipMovie(isCheck, activity.movieId + "");
    }

    @Override
    public void clickSkip(boolean isCheck) {
        MovieSkipUtils.getInstance().clickSkipMovie(isCheck, activity.movieId + "");
        if (activity.movieUrlEntity != null && activity.movieUrlEntity.movie_url_dot != null) {
            if (activity.statusCover != null && activity.statusCover.getPlayerStateGetter() != null) {
                for (int i = 0; i < activity.movieUrlEntity.movie_url_dot.size(); i++) {
                    String dotName = activity.movieUrlEntity.movie_url_dot.get(i).movie_url_dot_name;
                    // Dot times are in seconds. For example, 90 becomes 90000 ms.
                    long dotTime = activity.movieUrlEntity.movie_url_dot.get(i).movie_url_dot_time * 1000L;
                    if (dotName != null && dotName.equals("start_subtitles_end_position")) {
                        if (isCheck) {
                            // The seek target is floored at 500 ms, so a dot at 0 seeks to 500.
                            // The int cast holds for positions up to about 24 days.
                            if (dotTime < 500) {
                                dotTime = 500;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("int_data", (int) dotTime);
                            activity.statusCover.requestSeek(bundle);
                        }

                    } else if (dotName != null && dotName.equals("end_subtitles_start_position")) {
                        // Unchecking reports progress and moves to the next episode at once, but
                        // only when playerActionNewPlayer is set.
                        if (!isCheck) {
                            if (activity.statusCover.playerActionNewPlayer != null) {
                                activity.statusCover.playerActionNewPlayer.onBack(0, 0,
                                        activity.statusCover.getPlayerStateGetter().getCurrentPosition(), activity.statusCover
                                                .getPlayerStateGetter().getDuration());
                                activity.goToNextEpisode();
                            }
                        }
                    }

                }
            }
        }

    }

    @Override
    public void clickHdr() {
        if (!NetworkUtil.isConnectNetwork(PumpkinApplication.getInstance())) {
            ToastUtil.showToast(R.string.text_no_network, 2000);
            return;
        }

        if (SPUtils.getInstance().getBoolean("IS_SUPPORT_HDR_FROM_SERVER")) {
            if (LoginUserManager.getInstance().getUserInfo().user_deluxe_state == 2) {
                // Deluxe state 2 asks the server for HDR permission. Otherwise the position and
                // state are saved, the player is stopped and playExoPlayer(2) restarts it.
                RequestManager.get_hdr_permission_vertical_bg(new HdrPermissionCallback(this));
            } else {
                VCLogGlobal.getInstance().setActionLog("B110");
                // The position is read before stop() so the restart resumes where playback was.
                activity.savedPosition = activity.videoPlayer.getCurrentPosition();
                activity.dataSource.setStartPos(activity.videoPlayer.getCurrentPosition());
                activity.playState = activity.videoPlayer.getState();
                activity.videoPlayer.stop();
                activity.playExoPlayer(2);
            }
        } else {
            if (LoginUserManager.getInstance().getUserInfo().user_deluxe_state == 2) {
                VCLogGlobal.getInstance().setActionLog("B108");
            } else {
                VCLogGlobal.getInstance().setActionLog("B110");
            }
            // The state is saved before pausing so the dialog's listener can restore play or
            // pause. No dialog is shown once the activity is finishing.
            activity.playState = activity.videoPlayer.getState();
            activity.videoPlayer.pause();
            if (activity.isFinishing()) {
                return;
            }
            DialogUtils.getInstance(activity).init(1).setOnclickListener(new PlayPauseDialogListener(this)).show("提示", "您的设备暂不支持极享视听", "", "我知道了");
        }
    }

    @Override
    public void clickPicInPic() {
        if (!NetworkUtil.isConnectNetwork(PumpkinApplication.getInstance())) {
            ToastUtil.showToast(R.string.no_net_tip, 2000);
            return;
        }
        VCLogGlobal.getInstance().setActionLog("BC10", activity.movieId + "");
        activity.requestOverlayPermission();
    }

    @Override
    public void clickSubtitle() {
        if (activity.subtitleEnabled) {
            activity.statusCover.hideController();
            VCLogGlobal.getInstance().setActionLog("BC1", activity.movieId + "");
            activity.showSubtitleList();
        } else {
            ToastUtil.showToast("字幕加载中～", 2000);
        }
    }

    @Override
    public void clickDlna() {
        activity.openProjectionDevices();
    }

    @Override
    public void progressShowDialog(ImageView imageView, long currentPosition) {
        // Thumbnails are enabled only outside cache mode, with network, thumbs available and the
        // URL ready. Every other branch turns them off.
        if (activity.isCacheMode) {
            activity.statusCover.setSupportThumb(false);
        } else {
            if (NetworkUtils.isNetworkAvalidate(PumpkinApplication.getInstance().getApplicationContext())) {
                if (activity.hasThumb()) {
                    if (activity.isUrlReady) {
                        activity.statusCover.setSupportThumb(true);
                        PreviewImageController.getInstance().loadPreview(imageView, currentPosition, 0);
                    } else {
                        activity.statusCover.setSupportThumb(false);
                    }
                } else {
                    activity.statusCover.setSupportThumb(false);
                }
            } else {
                activity.statusCover.setSupportThumb(false);
            }
        }
    }

    @Override
    public void clickNextSeries() {
        activity.goToNextEpisode();
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
