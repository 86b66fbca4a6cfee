/*
 * A Handler bound to the looper it is given; handleMessage only defers to the base class, so
 * messages get no handling here.
 */
package com.belrafen.cinema.pad.service.pumpkinplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 描述：处理在主线程的Handler
 */

final class MainLooperHandler extends Handler {

    MainLooperHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

}
