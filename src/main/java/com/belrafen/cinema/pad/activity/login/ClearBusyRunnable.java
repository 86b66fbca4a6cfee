/*
 * Sets LoginActivity.loginInProgress back to false each time it runs, on whichever thread runs it.
 */
package com.belrafen.cinema.pad.activity.login;

class ClearBusyRunnable implements Runnable {
    final LoginActivity activity;

    ClearBusyRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loginInProgress = false;
    }
}
