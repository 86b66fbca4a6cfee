/*
 * Reports casting a new item: success sends empty message 66668 and failure sends 166 to the
 * Handler.
 */
package com.library.upnpdlna;

import android.os.Handler;
import android.util.Log;

import com.library.upnpdlna.control.callback.ControlCallback;
import com.library.upnpdlna.entity.IResponse;

final class PlayNewCallback implements ControlCallback {

    final Handler handler;

    PlayNewCallback(Handler handler) {
        this.handler = handler;
    }
    
    @Override
    public void success(IResponse response) {
        // Same log text as PlayCallback, so the log alone doesn't show which call succeeded.
        Log.e(DLNAControl.getTag(), "play success");
        handler.sendEmptyMessage(66668);
    }

    @Override
    public void fail(IResponse response) {
        Log.e(DLNAControl.getTag(), "play fail");
        handler.sendEmptyMessage(166);
    }
}
