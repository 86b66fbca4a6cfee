/*
 * Runs when a trailer's MediaPlayer is prepared. It keeps the player in slot 0 of the activity's
 * array, applies mute and cropping, fades out the cover image, and sets up the seek bar and
 * duration text. It then fills the player log with the current play URL and trailer id, and closes
 * the buffering interval against bufferStartTime.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.google.android.exoplayer2.util.Util;

/**
 * 准备好之后该播放了
 */
class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final NewExpireActivity activity;
    final ImageView imageView;
    final int position;

    PlayerPreparedListener(NewExpireActivity activity, ImageView imageView, int position) {
        this.activity = activity;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Only slot 0 is written, so each newly prepared player replaces the previous reference.
        activity.mediaPlayers[0] = mp;
        if (!activity.soundOn) {
            // Volume is set here on each prepare, so every new trailer starts silent while soundOn
            // is false.
            mp.setVolume(0, 0);
        }
        //开始播放的时候隐藏封面图，显示视频
        imageView.animate().alpha(0).setDuration(200).start();
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        activity.expireRecycler.getChildAt(position);

        if (activity.progressSeekBar != null) {
            // The maximum is the duration in milliseconds, the same unit ProgressSeekBarListener
            // passes back to seekTo.
            activity.progressSeekBar.setMax(mp.getDuration());
            activity.allTimeView.setText("/" + Util.getStringForTime(activity.formatBuilder, activity.formatter,
                    mp.getDuration()));
            activity.messageHandler.sendEmptyMessage(100001);
        }
        // 记录开始播放的位置
        activity.playStartTime = activity.currentPosition;
        // The index is checked before get: with 3 items and currentIndex 3, the log call is
        // skipped.
        if (activity.expireList != null && activity.expireList.size() > 0
                && activity.currentIndex < activity.expireList.size()
                && activity.expireList.get(activity.currentIndex) != null) {

            activity.setMoviePlayerLog(
                    activity.playUrl,
                    activity.expireList.get(activity.currentIndex).trailler_id,
                    0);

        }
        activity.bufferEndTime = System.currentTimeMillis();
        // Action "5" is logged only when a positive number of milliseconds has passed since
        // bufferStartTime.
        if (activity.bufferEndTime - activity.bufferStartTime > 0) {
            activity.savePlayerActionLog("5", 0);
        }
    }
}
