/*
 * Timer tick handler: each tick starts a preview image check for the activity's thumbnail URL with
 * a fresh PlayActivityThumbnailPreviewCallback, whose result lands in playUrlReady; the tick
 * number is not used.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.utils.TimerUtil;
import com.belrafen.cinema.pad.utils.thumbnail.PreviewImageController;

/**
 * 预览缩略图
 */
class ThumbnailTimerListener implements TimerUtil.IRxNext {
    final PlayActivity activity;

    ThumbnailTimerListener(PlayActivity playActivity) {
        activity = playActivity;
    }

    @Override
    public void doNext(long number) {
        PreviewImageController.getInstance().startPreviewImage(activity.getThumbUrl(), new PlayActivityThumbnailPreviewCallback(this));
    }
}
