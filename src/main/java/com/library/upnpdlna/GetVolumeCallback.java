/*
 * Turns a volume query result into a Handler message. receive casts the response to
 * ClingVolumeResponse, takes its inner value as an int and sends it as arg1 of message 66666 to
 * the Handler given at construction. success and fail only log.
 */
package com.library.upnpdlna;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.library.upnpdlna.control.callback.ControlReceiveCallback;
import com.library.upnpdlna.entity.ClingVolumeResponse;
import com.library.upnpdlna.entity.IResponse;

final class GetVolumeCallback implements ControlReceiveCallback {

    final Handler handler;

    GetVolumeCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void receive(IResponse response) {
        Log.i(DLNAControl.getTag(), "volume receive response:" + response.getResponse().toString());
        // Assumes response.getResponse() is a ClingVolumeResponse; any other type throws
        // ClassCastException here.
        ClingVolumeResponse volumeResponse = ((ClingVolumeResponse) response.getResponse());
        Log.i(DLNAControl.getTag(), "volume receive volumeResponse:" + volumeResponse.toString());
        // Volume goes in arg1 and arg2 is 0, so no obj is set.
        Message msg = Message.obtain(handler, 66666, volumeResponse.getResponse().intValue(), 0);
        // sendToTarget posts to the handler passed to obtain; for a reported volume of 40 the
        // receiver gets what 66666 with arg1 40.
        msg.sendToTarget();
    }

    @Override
    public void success(IResponse response) {
        // Only logs; the volume value reaches the Handler solely through receive.
        Log.e(DLNAControl.getTag(), "volume success response:" + response.getResponse().toString());
    }

    @Override
    public void fail(IResponse response) {
        Log.e(DLNAControl.getTag(), "volume fail response:" + response.getResponse().toString());
    }
}
