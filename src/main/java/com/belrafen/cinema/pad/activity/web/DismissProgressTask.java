/*
 * Runnable wrapper that lets the pay activity's progress dialog be dismissed from a posted task.
 */
package com.belrafen.cinema.pad.activity.web;

class DismissProgressTask implements Runnable {
    final PayWebActivity activity;

    DismissProgressTask(PayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
    }
}
