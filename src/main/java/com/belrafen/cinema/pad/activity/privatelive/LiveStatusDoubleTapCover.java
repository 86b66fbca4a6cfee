/*
 * Extends the live status cover so that a double tap is first handled by the base class and then
 * writes an action-log code chosen from the player state read afterwards.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.content.Context;
import android.view.MotionEvent;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.player.cover.LiveStatusCover;

class LiveStatusDoubleTapCover extends LiveStatusCover {
    final PrivateLiveActivity activity;

    LiveStatusDoubleTapCover(PrivateLiveActivity tempLiveActivity, Context context) {
        super(context);
        activity = tempLiveActivity;
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        super.onDoubleTap(event);
        int state = getPlayerStateGetter().getState();
        // The state is read after super.onDoubleTap, so it reflects any change the base handler
        // made. States 4 and 3 log different codes, and any other state logs nothing.
        if (state == 4) {
            VCLogGlobal.getInstance().setActionLog("FY27");
        } else if (state == 3) {
            VCLogGlobal.getInstance().setActionLog("FY26");
        }
    }
}
