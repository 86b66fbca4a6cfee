package com.belrafen.cinema.pad.view;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.entity.videoscreen.SubTitleResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * Handles a subtitle list response: each entry in result.content whose subtitle type equals the
 * type given at construction is passed to the view's loadSubtitle. Several matches each load, in
 * list order.
 */
class SubtitleCallback extends ObserverCallback<SubTitleResult> {
    final PlayerFloatView playerFloatView;

    final String subtitleType;

    SubtitleCallback(PlayerFloatView playerFloatView, String str) {
        this.playerFloatView = playerFloatView;
        this.subtitleType = str;
    }

    @Override
    public void onSuccess(SubTitleResult result) {
        // Expects a non-null result with non-null content; neither is checked here.
        for (MovieUrlResult.SubtitleUrlListDTO subtitleUrlListDTO : result.content) {
            // Called on the stored type, so entries with a null type simply don't match.
            if (this.subtitleType.equals(subtitleUrlListDTO.getSubtitleType()))
                this.playerFloatView.loadSubtitle(subtitleUrlListDTO);
        }
    }

    @Override
    public void onFailed(String result) {
    }
}
