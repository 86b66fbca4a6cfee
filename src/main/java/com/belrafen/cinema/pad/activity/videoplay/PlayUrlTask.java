/*
 * Runnable that starts PlayActivity playback of a resolved URL, titled with the movie detail's
 * name. If a series is playing, it starts nothing and only clears isPlayingSeries, so the flag
 * skips exactly one run. For DRM content, it creates a new DrmManager from the activity's token
 * and content id and plays the URL returned by startVideo.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.service.DrmManager;
import com.belrafen.cinema.pad.utils.Log;

class PlayUrlTask implements Runnable {
    final PlayActivity activity;
    final String url;

    PlayUrlTask(PlayActivity playActivity, String str) {
        this.activity = playActivity;
        this.url = str;
    }

    public void run() {
        if (!this.activity.isPlayingSeries) {
            if (this.activity.isDrm) {
                // Each DRM start replaces the activity's previous DrmManager with a fresh one.
                this.activity.drmManager = new DrmManager(this.activity, this.activity.drmToken, this.activity.contentId);
                Log.e(PlayActivity.getErrorCodeUrl(), "drm 之前的播放地址---" + this.url);
                String drm_url_after = this.activity.drmManager.startVideo(this.url, null, null, 0);
                Log.e(PlayActivity.getErrorCodeUrl(), "drm 之后的播放地址---" + drm_url_after);
                this.activity.startPlayer(drm_url_after, this.activity.movieDetail.movie_name, false);
                return;
            }
            this.activity.startPlayer(this.url, this.activity.movieDetail.movie_name, false);
            return;
        }
        // Reached only when isPlayingSeries was true; the next play task to run will start
        // playback.
        this.activity.isPlayingSeries = false;
    }
}
