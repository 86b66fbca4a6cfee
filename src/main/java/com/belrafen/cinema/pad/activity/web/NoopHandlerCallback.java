/*
 * Handler callback that consumes every message. Returning true tells the Handler the message is
 * handled, so the Handler's own handleMessage is never reached.
 */
package com.belrafen.cinema.pad.activity.web;

import android.os.Handler;
import android.os.Message;

class NoopHandlerCallback implements Handler.Callback {
    final PayWebActivity activity;

    NoopHandlerCallback(PayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }
}
