/*
 * Runnable that dismisses OverseasActivity's progress dialog, so the call can be posted to a
 * thread or delayed.
 */
package com.belrafen.cinema.pad.activity.login;

class OverseasDismissRunnable implements Runnable {
    final OverseasActivity activity;

    OverseasDismissRunnable(OverseasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
    }
}
