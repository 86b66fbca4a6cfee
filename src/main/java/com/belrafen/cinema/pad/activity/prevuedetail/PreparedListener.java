/*
 * Runs when the player is ready. It dismisses the progress dialog, hands the prepared player to
 * the caller's array and fades out the header image, then sets up progress updates and writes the
 * start and buffer logs.
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * 准备就绪，显示播放器
 * 准备就绪事件，当时加载完成的时候触发，即可以播放的时候触发的事件
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {
    final PrevueDetailActivity activity;
    /**
     * Index 0 receives the prepared player, so any code holding the same array can reach it after
     * preparation.
     */
    final MediaPlayer[] mediaPlayers;
    final ImageView videoHeaderImage;

    PreparedListener(PrevueDetailActivity activity, MediaPlayer[] mediaPlayerArr, ImageView imageView) {
        this.activity = activity;
        this.mediaPlayers = mediaPlayerArr;
        this.videoHeaderImage = imageView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.dismissProgressDialog();
        mediaPlayers[0] = mp;
        videoHeaderImage.animate().alpha(0f).setDuration(200).start();
        // Progress tracking is skipped when progressBar is null; otherwise the bar's max is the
        // clip length in milliseconds and the handler is sent PROGRESS_MESSAGE.
        if (activity.progressBar != null) {
            activity.progressBar.setMax(mp.getDuration());
            activity.progressHandler.sendEmptyMessage(PrevueDetailActivity.PROGRESS_MESSAGE);
        }
        activity.startTime = activity.playPosition;

        //如果read，那么就记日志
        if (activity.entities != null && activity.entities.size() > 0
                && activity.currentIndex < activity.entities.size() && activity.entities.get(activity.currentIndex) != null) {
            activity.setMoviePlayerLog(activity.playUrl, activity.entities.get(activity.currentIndex).prevue_id, 0);
        }
        //记录结束时间
        activity.bufferEndTime = System.currentTimeMillis();
        //记录buffer 时间
        if (activity.bufferEndTime - activity.bufferStartTime > 0) {
            activity.savePlayerActionLog("5", 0);
        }
    }
}
