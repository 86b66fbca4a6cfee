/*
 * Thumbnail check callback that logs whether the preview URL is ready and stores that answer in
 * the player's isUrlReady flag, reached through ThumbnailPreviewTick's hostCallback.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.thumbnail.PreviewCallBack;

/**
 * 查看是否有缩略图
 */
class ThumbnailPreviewLogCallback implements PreviewCallBack {
    final ThumbnailPreviewTick thumbnailTick;

    ThumbnailPreviewLogCallback(ThumbnailPreviewTick thumbnailTick) {
        this.thumbnailTick = thumbnailTick;
    }

    @Override
    public void processPreview(boolean isUrlReady) {
        BelrafenLogUtil.d("PlayActivityNewPlayer_tag", String.valueOf("查看是否有缩略图 " + isUrlReady));

        thumbnailTick.hostCallback.player.isUrlReady = isUrlReady;
    }
}
