/*
 * Timer task that takes one speed sample from ProgressDialogActivity each time it fires, running
 * on the Timer's background thread rather than the main thread.
 */
package com.belrafen.cinema.pad.activity.upgradeprogress;

import java.util.TimerTask;

class ProgressUpdateTask extends TimerTask {
    final ProgressDialogActivity activity;

    ProgressUpdateTask(ProgressDialogActivity progressDialogActivity) {
        this.activity = progressDialogActivity;
    }

    public void run() {
        activity.updateSpeed();
    }
}
