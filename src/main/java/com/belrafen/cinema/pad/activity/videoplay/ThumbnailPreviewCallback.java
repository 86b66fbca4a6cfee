/*
 * Records whether a thumbnail preview could be prepared. The success flag from the preview
 * controller is logged and written to the player's isUrlReady, reaching the player through the
 * ThumbnailTimerTask that created this callback.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.thumbnail.PreviewCallBack;

class ThumbnailPreviewCallback implements PreviewCallBack {
    final com.belrafen.cinema.pad.activity.videoplay.ThumbnailTimerTask thumbnailTask;

    ThumbnailPreviewCallback(ThumbnailTimerTask thumbnailTask) {
        this.thumbnailTask = thumbnailTask;
    }

    @Override
    public void processPreview(boolean success) {
        BelrafenLogUtil.d("PlayActivityNewPlayer_tag", String.valueOf("查看是否有缩略图 " + String.valueOf(success)));
        // Each timer tick overwrites this flag, so it reflects only the latest preview attempt.
        thumbnailTask.player.isUrlReady = success;
    }
}
