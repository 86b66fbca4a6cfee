/*
 * Callback for the download of one subtitle entry. Failure is only logged. Success calls the
 * player's downloadSubtitle with the same entry and ignores the string the download passes back.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

class SubtitleDownloadCallback implements PumpkinGlobal.DownLoadCallBack {
    final PlayActivityNewPlayer player;
    final MovieUrlResult.SubtitleUrlListDTO subtitle;

    SubtitleDownloadCallback(PlayActivityNewPlayer player, MovieUrlResult.SubtitleUrlListDTO subtitle) {
        this.player = player;
        this.subtitle = subtitle;
    }

    @Override
    public void downloadFailed() {
        BelrafenLogUtil.d("sssaa", "下载失败：");
    }

    @Override
    public void downloadSuccess(String s) {
        player.downloadSubtitle(subtitle);
    }
}
