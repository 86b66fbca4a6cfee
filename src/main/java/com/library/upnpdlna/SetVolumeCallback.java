/*
 * Logs the outcome of a volume change; it holds no Handler, so callers of DLNAControl.setVolume
 * receive no message.
 */
package com.library.upnpdlna;

import android.util.Log;

import com.library.upnpdlna.control.callback.ControlCallback;
import com.library.upnpdlna.entity.IResponse;

final class SetVolumeCallback implements ControlCallback {

    @Override
    public void success(IResponse response) {
        Log.e(DLNAControl.getTag(), "volume success");
    }

    @Override
    public void fail(IResponse response) {
        Log.e(DLNAControl.getTag(), "volume fail");
    }
}
