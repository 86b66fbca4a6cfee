/*
 * Handles the outcome of one subtitle download. A failure is only logged. On success, the player
 * loads the default subtitle when the entry at index is marked default, and the outcome is then
 * logged.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.util.Log;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

import java.util.List;

class DefaultSubtitleDownloadCallback implements PumpkinGlobal.DownLoadCallBack {
    final PlayActivityNewPlayer player;
    final List subtitles;
    final int index;
    final MovieUrlResult result;
    final String[] urls;

    DefaultSubtitleDownloadCallback(PlayActivityNewPlayer player, List list, int i, MovieUrlResult result, String[] ss) {
        this.player = player;
        this.subtitles = list;
        this.index = i;
        this.result = result;
        this.urls = ss;
    }

    @Override
    public void downloadFailed() {
        Log.d("sssaa", "下载失败：");
    }

    @Override
    public void downloadSuccess(String s) {
        // List entries are cast to SubtitleUrlListDTO; defaultStatus 1 marks the default track,
        // and any other value gets only the log line.
        if (((MovieUrlResult.SubtitleUrlListDTO) subtitles.get(index)).getDefaultStatus() == 1) {
            // 加载默认字幕
            player.onDefaultSubTitleLoadSuccess(result.content.switch_subtitle, subtitles);
        }
        // Splitting on a literal "?" keeps the part of the last URL before its query, e.g.
        // "a/b.srt?x=1" is logged as "a/b.srt".
        BelrafenLogUtil.d("sssaa", "下载成功：" + s + urls[urls.length - 1].split("\\?")[0]);
    }
}
