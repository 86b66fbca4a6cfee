package com.belrafen.cinema.pad.activity.videoplay;

class LiveDelayedPlayTask implements Runnable {
    final String url;
    final LiveActivity activity;

    LiveDelayedPlayTask(LiveActivity liveActivity, String str) {
        this.activity = liveActivity;
        this.url = str;
    }

    @Override
    public void run() {
        // When LiveLoadedListener has already set urlLoaded, this run only clears it and does not
        // start the player. The flag is consumed once.
        if (this.activity.urlLoaded) {
            this.activity.urlLoaded = false;
        } else {
            this.activity.startPlayerWithUrl(this.url, this.activity.movieName, false);
        }
    }
}
