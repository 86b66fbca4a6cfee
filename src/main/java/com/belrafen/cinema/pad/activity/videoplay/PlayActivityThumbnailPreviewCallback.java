/*
 * Receives the result of the thumbnail preview check started by ThumbnailTimerListener, logs it,
 * and stores whether the preview URL is ready in the PlayActivity's playUrlReady flag.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.thumbnail.PreviewCallBack;

/**
 * 查看是否有缩略图
 */
class PlayActivityThumbnailPreviewCallback implements PreviewCallBack {
    final ThumbnailTimerListener timerListener;

    PlayActivityThumbnailPreviewCallback(ThumbnailTimerListener thumbnailTimerListener) {
        timerListener = thumbnailTimerListener;
    }

    @Override
    public void processPreview(boolean isUrlReady) {
        BelrafenLogUtil.d(PlayActivity.getErrorCodeUrl(), String.valueOf("查看是否有缩略图 " + isUrlReady));
        // A later callback overwrites the flag, so it holds the answer of the most recent check.
        timerListener.activity.playUrlReady = isUrlReady;
    }
}
