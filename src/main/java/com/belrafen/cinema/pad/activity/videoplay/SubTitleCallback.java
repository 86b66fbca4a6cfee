/*
 * Keeps only the subtitle entries whose type equals the type given at construction and passes each
 * to addLatinOption; a failure changes nothing.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.entity.videoscreen.SubTitleResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 获取字幕播放地址
 */
class SubTitleCallback extends ObserverCallback<SubTitleResult> {
    final PlayActivityNewPlayer player;
    final String subtitleType;
    SubTitleCallback(PlayActivityNewPlayer playActivityNewPlayer, String subtitleType) {
        this.player = playActivityNewPlayer;
        this.subtitleType = subtitleType;
    }

    @Override
    public void onSuccess(SubTitleResult result) {
        for (MovieUrlResult.SubtitleUrlListDTO subtitleUrlListDTO : result.content) {
            // subtitleType is the receiver, so entries with a null type simply don't match.
            if (subtitleType.equals(subtitleUrlListDTO.getSubtitleType())) {
                player.addLatinOption(subtitleUrlListDTO);
            }
        }
    }
    @Override
    public void onFailed(String errorMessage) {

    }
}
