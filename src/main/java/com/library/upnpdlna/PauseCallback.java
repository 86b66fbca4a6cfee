/*
 * Reports a pause request: success logs and sends empty message 66661 to the Handler, failure only
 * logs, so the Handler gets nothing.
 */
package com.library.upnpdlna;

import android.os.Handler;
import android.util.Log;

import com.library.upnpdlna.control.callback.ControlCallback;
import com.library.upnpdlna.entity.IResponse;

final class PauseCallback implements ControlCallback {

        final Handler handler;

        PauseCallback(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void success(IResponse response) {
            Log.e(DLNAControl.getTag(), "pause success");
            handler.sendEmptyMessage(66661);
        }

        @Override
        public void fail(IResponse response) {
            // Failure sends no message to the Handler.
            Log.e(DLNAControl.getTag(), "pause fail");
        }
    }
