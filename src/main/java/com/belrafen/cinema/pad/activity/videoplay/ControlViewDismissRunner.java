/*
 * Runnable that hides the live player's controls by calling dissmissControlView on the object held
 * in the given timer task's outer field.
 */
package com.belrafen.cinema.pad.activity.videoplay;

class ControlViewDismissRunner implements Runnable {
    final LiveActivity.DismissControlViewTimerTask task;

    ControlViewDismissRunner(LiveActivity.DismissControlViewTimerTask dismissControlViewTimerTask) {
        this.task = dismissControlViewTimerTask;
    }

    @Override
    public void run() {
        this.task.outer.dissmissControlView();
    }
}
