/*
 * Runnable that starts PlayActivity playback of a resolved URL under a title supplied by the
 * caller, rather than one read from the movie detail. If a series is playing, it starts nothing
 * and only clears isPlayingSeries, so the flag skips exactly one run. For DRM content, it builds a
 * new DrmManager from the activity's token and content id and plays the URL that startVideo
 * returns instead.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.service.DrmManager;
import com.belrafen.cinema.pad.utils.Log;

class PlayUrlWithNameTask implements Runnable {
    final PlayActivity activity;
    final String url;
    final String movieName;

    PlayUrlWithNameTask(PlayActivity playActivity, String str, String movieName) {
        this.activity = playActivity;
        this.url = str;
        this.movieName = movieName;
    }

    public void run() {
        if (!this.activity.isPlayingSeries) {
            if (this.activity.isDrm) {
                // Each DRM start replaces the activity's previous DrmManager with a fresh one.
                this.activity.drmManager = new DrmManager(this.activity, this.activity.drmToken, this.activity.contentId);
                Log.e(PlayActivity.getErrorCodeUrl(), "drm 之前的播放地址---" + this.url);
                String drm_url_after = this.activity.drmManager.startVideo(this.url, null, null, 0);
                Log.e(PlayActivity.getErrorCodeUrl(), "drm 之后的播放地址---" + drm_url_after);
                this.activity.startPlayer(drm_url_after, this.movieName, false);
                return;
            }
            this.activity.startPlayer(this.url, this.movieName, false);
            return;
        }
        this.activity.isPlayingSeries = false;
    }
}
