package com.belrafen.cinema.pad.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen-off receiver of the floating player: when the screen goes off the overlay pauses.
 */
class AutoHideHandlerCallback extends BroadcastReceiver {
    final FloatPlayerService service;

    AutoHideHandlerCallback(FloatPlayerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && FloatPlayerService.floatView != null) {
            FloatPlayerService.floatView.pauseVideo();
        }
    }
}
