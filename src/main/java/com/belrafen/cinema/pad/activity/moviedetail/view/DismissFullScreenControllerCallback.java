/*
 * Runs as a Handler callback that hides the full-screen cover's controller view whenever a message
 * arrives, whatever its content.
 */
package com.belrafen.cinema.pad.activity.moviedetail.view;

import android.os.Handler;
import android.os.Message;

final class DismissFullScreenControllerCallback implements Handler.Callback {

    final MpVideoFullScreenCover fullScreenCover;

    @Override
    public final boolean handleMessage(Message msg) {
        fullScreenCover.dismissControlerView();
        // Returning false tells Handler.dispatchMessage to also run the Handler's own
        // handleMessage for the same message.
        return false;
    }

    DismissFullScreenControllerCallback(MpVideoFullScreenCover mpVideoFullScreenCover) {
        this.fullScreenCover = mpVideoFullScreenCover;
    }
}
