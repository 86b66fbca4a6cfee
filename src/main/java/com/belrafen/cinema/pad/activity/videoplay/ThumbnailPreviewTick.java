/*
 * Timer callback that, on each tick, ignores the tick count and asks PreviewImageController to
 * start a preview for the host callback player's thumb URL, read anew each time, with a fresh
 * ThumbnailPreviewLogCallback.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.utils.TimerUtil;
import com.belrafen.cinema.pad.utils.thumbnail.PreviewImageController;

//普通视频预览 一秒钟获取一次图片信息
class ThumbnailPreviewTick implements TimerUtil.IRxNext {
    final MovieUrlCallback hostCallback;

    ThumbnailPreviewTick(MovieUrlCallback hostCallback) {
        this.hostCallback = hostCallback;
    }

    @Override
    public void doNext(long number) {
        PreviewImageController.getInstance().startPreviewImage(hostCallback.player.getThumbUrl(), new
                ThumbnailPreviewLogCallback(this));
    }
}
