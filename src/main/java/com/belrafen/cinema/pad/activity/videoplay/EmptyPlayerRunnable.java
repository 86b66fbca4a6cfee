/*
 * Runnable that keeps a PlayActivity reference and does nothing when run, a no-op task.
 */
package com.belrafen.cinema.pad.activity.videoplay;

class EmptyPlayerRunnable implements Runnable {
    final PlayActivity activity;

    EmptyPlayerRunnable(PlayActivity playActivity) {
        activity = playActivity;
    }

    @Override
    public void run() {

    }
}
