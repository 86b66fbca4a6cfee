/*
 * On each timer tick, starts a thumbnail preview load for the player's current getThumbUrl(). It
 * passes a new ThumbnailPreviewCallback that stores the outcome back on the same player.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.utils.TimerUtil;
import com.belrafen.cinema.pad.utils.thumbnail.PreviewImageController;

//定时自动加载缩略图回调
class ThumbnailTimerTask implements TimerUtil.IRxNext {
    final PlayActivityNewPlayer player;

    ThumbnailTimerTask(PlayActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void doNext(long number) {
        // The tick number is ignored, so every tick repeats the same request with a freshly read
        // URL.
        PreviewImageController.getInstance().startPreviewImage(player.getThumbUrl(), new ThumbnailPreviewCallback(this));
    }
}
