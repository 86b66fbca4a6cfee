/*
 * Logs the outcome of a mute change; it holds no Handler, so callers of DLNAControl.setMute
 * receive no message.
 */
package com.library.upnpdlna;

import android.util.Log;

import com.library.upnpdlna.control.callback.ControlCallback;
import com.library.upnpdlna.entity.IResponse;

final class SetMuteCallback implements ControlCallback {

    @Override
    public void success(IResponse response) {
        Log.e(DLNAControl.getTag(), "setMute success");
    }

    @Override
    public void fail(IResponse response) {
        Log.e(DLNAControl.getTag(), "setMute fail");
    }
}
