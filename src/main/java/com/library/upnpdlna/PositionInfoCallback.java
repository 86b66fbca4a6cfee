/*
 * Hands a Cling PositionInfo to the Handler: receive casts the response and sends it as obj of
 * message 66664. success only logs the track duration, and fail does nothing.
 */
package com.library.upnpdlna;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.library.upnpdlna.control.callback.ControlReceiveCallback;
import com.library.upnpdlna.entity.IResponse;

import org.fourthline.cling.support.model.PositionInfo;

final class PositionInfoCallback implements ControlReceiveCallback {

    final Handler handler;

    PositionInfoCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void receive(IResponse response) {
        PositionInfo positionInfo = (PositionInfo) response.getResponse();
        // Uses the literal tag "DLNAControl", not DLNAControl.getTag(), which returns the fully
        // qualified class name.
        Log.i("DLNAControl", "trackDuration1:" + positionInfo.getTrackDuration());
        Message msg = Message.obtain(handler, 66664);
        // The receiver gets a reference to this same PositionInfo object.
        msg.obj = positionInfo;
        msg.sendToTarget();
    }

    @Override
    public void success(IResponse response) {
        PositionInfo positionInfo = (PositionInfo) response.getResponse();
        Log.i("DLNAControl", "trackDuration2:" + positionInfo.getTrackDuration());
    }

    @Override
    public void fail(IResponse response) {

    }
}
