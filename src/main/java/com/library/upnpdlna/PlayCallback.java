/*
 * Reports a play request to a Handler: success sends 66660 at once and 66669 after 800 ms; failure
 * sends 166, the same code PlayNewCallback uses.
 */
package com.library.upnpdlna;

import android.os.Handler;
import android.util.Log;

import com.library.upnpdlna.control.callback.ControlCallback;
import com.library.upnpdlna.entity.IResponse;

final class PlayCallback implements ControlCallback {

    final Handler handler;

    PlayCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void success(IResponse response) {
        Log.e(DLNAControl.getTag(), "play success");
        handler.sendEmptyMessage(66660);
        // Queued with an 800 ms delay, so it reaches the Handler after 66660.
        handler.sendEmptyMessageDelayed(66669, 800);
    }

    @Override
    public void fail(IResponse response) {
        Log.e(DLNAControl.getTag(), "play fail");
        handler.sendEmptyMessage(166);
    }
}
