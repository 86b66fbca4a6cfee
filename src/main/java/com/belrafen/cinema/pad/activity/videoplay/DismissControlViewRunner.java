/*
 * Runnable that, when run, calls dissmissControlView on the activity held by the given timer task.
 */
package com.belrafen.cinema.pad.activity.videoplay;

class DismissControlViewRunner implements Runnable {

    final LiveActivityNewPlayer.DismissControlViewTimerTask task;

    DismissControlViewRunner(LiveActivityNewPlayer.DismissControlViewTimerTask task) {
        this.task = task ;
    }

    @Override
    public void run() {
        task.activity.dissmissControlView();
    }
}
