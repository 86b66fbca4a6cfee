/*
 * Callback for downloading one chosen subtitle. On success it hands that same subtitle entry to
 * the float player view. On failure it only writes a log line, and setSubTitle is not called.
 */
package com.belrafen.cinema.pad.view;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

class ChosenSubtitleDownloadCallback implements PumpkinGlobal.DownLoadCallBack {
    final MovieUrlResult.SubtitleUrlListDTO subtitle;

    final PlayerFloatView playerFloatView;

    ChosenSubtitleDownloadCallback(PlayerFloatView playerFloatView, MovieUrlResult.SubtitleUrlListDTO subtitleUrlListDTO) {
        this.playerFloatView = playerFloatView;
        this.subtitle = subtitleUrlListDTO;
    }

    /**
     * path is unused. The player receives the subtitle entry itself once the file is downloaded.
     */
    @Override
    public void downloadSuccess(String path) {
        this.playerFloatView.setSubTitle(this.subtitle);
    }

    @Override
    public void downloadFailed() {
        // Nothing is retried or shown to the user here.
        BelrafenLogUtil.d("sssaa", "下载失败：");
    }
}
