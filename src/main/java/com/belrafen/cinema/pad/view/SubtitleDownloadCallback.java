package com.belrafen.cinema.pad.view;

import android.util.Log;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

import java.util.List;

/**
 * Download callback for the subtitle at one index of a subtitle list. On success, if that entry's
 * default status is 1, it hands the whole list to the view's onDefaultSubTitleLoadSuccess. It then
 * logs the downloaded value with the last URL stripped of its query string. A failure is only
 * logged.
 */
class SubtitleDownloadCallback implements PumpkinGlobal.DownLoadCallBack {
    final PlayerFloatView playerFloatView;

    final List subtitleList;

    final int index;

    final String[] urls;

    SubtitleDownloadCallback(PlayerFloatView playerFloatView, List list, int i, String[] strArr) {
        this.playerFloatView = playerFloatView;
        this.subtitleList = list;
        this.index = i;
        this.urls = strArr;
    }

    @Override
    public void downloadFailed() {
        Log.d("sssaa", "下载失败：");
    }

    @Override
    public void downloadSuccess(String str) {
        // Unboxed with intValue, so the entry at index must have a non-null default status.
        Integer num = ((MovieUrlResult.SubtitleUrlListDTO) this.subtitleList.get(this.index)).getDefaultStatus();
        if (num.intValue() == 1) {
            this.playerFloatView.onDefaultSubTitleLoadSuccess(this.subtitleList);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("下载成功：");
        sb.append(str);
        String[] strArr = this.urls;
        // Splits on an escaped "?" because split takes a regex; "a/b.srt?t=1" logs as "a/b.srt".
        // Needs a non-empty urls array.
        sb.append(strArr[strArr.length - 1].split("\\?")[0]);
        BelrafenLogUtil.d("sssaa", sb.toString());
    }
}
