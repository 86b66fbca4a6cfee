/*
 * Runnable that sends MSG_PROJECTION_FAILED to playHandler unless a go_screen_device_success
 * message set projectionSucceeded before it runs.
 */
package com.belrafen.cinema.pad.activity.videoplay;

class SendMessageRunnable implements Runnable {
    final PlayActivity activity;

    SendMessageRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.projectionSucceeded) {
            activity.playHandler.sendEmptyMessage(PlayActivity.MSG_PROJECTION_FAILED);
        }
    }
}
