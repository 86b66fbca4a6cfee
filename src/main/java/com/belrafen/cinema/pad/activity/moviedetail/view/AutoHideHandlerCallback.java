/*
 * Hides the MpVideoCover controls on any message, whatever its code, and returns false so the
 * Handler's own handleMessage still runs.
 */
package com.belrafen.cinema.pad.activity.moviedetail.view;

import android.os.Handler;
import android.os.Message;

final class AutoHideHandlerCallback implements Handler.Callback {

    final MpVideoCover cover;

    @Override
    public final boolean handleMessage(Message msg) {

        cover.dismissControlerView();
        return false;

    }

    AutoHideHandlerCallback(MpVideoCover mpVideoCover) {
        this.cover = mpVideoCover;
    }
}
