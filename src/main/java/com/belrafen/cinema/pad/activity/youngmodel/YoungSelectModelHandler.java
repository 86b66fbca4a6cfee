/*
 * Handles messages posted to YoungSelectModelActivity's exit handler. An exitMessage clears the
 * activity's exitPending flag and removes any further queued exitMessage, and every other message
 * code is ignored.
 */
package com.belrafen.cinema.pad.activity.youngmodel;

import android.os.Handler;
import android.os.Message;

class YoungSelectModelHandler extends Handler {

    final YoungSelectModelActivity activity;
    YoungSelectModelHandler(YoungSelectModelActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case YoungSelectModelActivity.exitMessage:
                // Removing the remaining queued exitMessage keeps a later copy from arriving after
                // the flag has already been reset.
                activity.exitHandler.removeMessages(YoungSelectModelActivity.exitMessage);
                activity.exitPending = false;
                break;
        }
    }
}
