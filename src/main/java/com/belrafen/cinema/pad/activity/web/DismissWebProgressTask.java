/*
 * Runnable wrapper that dismisses a WebViewActivity's progress dialog when run.
 */
package com.belrafen.cinema.pad.activity.web;

class DismissWebProgressTask implements Runnable {

    final WebViewActivity activity;

    DismissWebProgressTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();
    }
}
