/*
 * Reports a stop request: success sends empty message 66671 to the Handler after 200 ms; failure
 * only logs.
 */
package com.library.upnpdlna;

import android.os.Handler;
import android.util.Log;

import com.library.upnpdlna.control.callback.ControlCallback;
import com.library.upnpdlna.entity.IResponse;

final class StopCallback implements ControlCallback {

    final Handler handler;

    StopCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void success(IResponse response) {
        Log.e(DLNAControl.getTag(), "stop success");
        // Delayed by 200 ms rather than sent at once.
        handler.sendEmptyMessageDelayed(66671, 200);
    }

    @Override
    public void fail(IResponse response) {
        Log.e(DLNAControl.getTag(), "stop fail");
    }
}
