/*
 * Reports a seek request: success sends empty message 66665 to the Handler; failure only logs.
 */
package com.library.upnpdlna;

import android.os.Handler;
import android.util.Log;

import com.library.upnpdlna.control.callback.ControlCallback;
import com.library.upnpdlna.entity.IResponse;

final class SeekCallback implements ControlCallback {

    final Handler handler;

    SeekCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void success(IResponse response) {
        Log.e(DLNAControl.getTag(), "seek success");
        handler.sendEmptyMessage(66665);
    }

    @Override
    public void fail(IResponse response) {
        // Failure sends nothing to the Handler.
        Log.e(DLNAControl.getTag(), "seek fail");
    }
}
