/*
 * Forwards a message whose what code is 40000 to the activity's messageHandler as MSG_RESUME_ITEM;
 * returning false lets the Handler still run its own handleMessage for every message.
 */
package com.belrafen.cinema.pad.activity.cache;

import android.os.Handler;
import android.os.Message;

class CacheMoviesHandlerCallback implements Handler.Callback {
    final CacheMoviesActivity activity;

    CacheMoviesHandlerCallback(CacheMoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 40000) {
            activity.messageHandler.sendEmptyMessage(CacheMoviesActivity.MSG_RESUME_ITEM);
        }
        return false;
    }
}
