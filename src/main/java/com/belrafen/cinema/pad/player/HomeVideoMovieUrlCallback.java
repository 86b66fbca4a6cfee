/*
 * Network callback for a movie URL request. On success it passes the result's content and the
 * stored pad to the provider's applyMovieUrls, with false as the last argument.
 */
package com.belrafen.cinema.pad.player;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class HomeVideoMovieUrlCallback extends ObserverCallback<MovieUrlResult> {

    final HomeVideoDataProvider provider;
    final DataSourcePad pad;

    HomeVideoMovieUrlCallback(HomeVideoDataProvider provider, DataSourcePad pad) {
        this.provider = provider;
        this.pad = pad;
    }

    @Override
    public void onSuccess(MovieUrlResult data) {
        provider.applyMovieUrls(pad, data.content, false);
    }

    /**
     * A failed request leaves the provider unchanged. Nothing is retried or reported here.
     */
    @Override
    public void onFailed(String message) {
    }
}
