/*
 * Runnable holding a PlayActivity reference; running it has no effect, so posting it does nothing.
 */
package com.belrafen.cinema.pad.activity.videoplay;

class EmptyPlayActivityRunnable implements Runnable {
    final PlayActivity activity;

    EmptyPlayActivityRunnable(PlayActivity playActivity) {
        activity = playActivity;
    }

    @Override
    public void run() {

    }
}
