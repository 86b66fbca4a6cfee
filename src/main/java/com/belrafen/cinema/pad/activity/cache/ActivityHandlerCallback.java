/*
 * Handler.Callback that, for message 50000, sends the activity's resume-error message on its
 * messageHandler; every other message passes through untouched.
 */
package com.belrafen.cinema.pad.activity.cache;

import android.os.Handler;
import android.os.Message;

/**
 * Turns message 50000 into 81010. Returning false lets the handler's own handleMessage still run.
 */
class ActivityHandlerCallback implements Handler.Callback {

    final DownloadingMoviesActivity activity;

    ActivityHandlerCallback(DownloadingMoviesActivity downloadingMoviesActivity) {
        this.activity = downloadingMoviesActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 50000) {
            // The new message is queued rather than handled inline, so it runs after the current
            // message finishes.
            activity.messageHandler.sendEmptyMessage(DownloadingMoviesActivity.MSG_RESUME_ERROR);
        }
        return false;
    }
}
