/*
 * When an intent carries a "state" extra equal to 0, as headset-plug broadcasts do on unplug,
 * posts an empty message with the given what code to a weakly held handler.
 */
package com.belrafen.cinema.pad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    /**
     * Weak so that this receiver does not keep the handler, and whatever owns it, alive; once
     * cleared, the message is simply dropped.
     */
    private WeakReference<Handler> handlerRef = null;
    private int messageWhat;

    public HeadsetPlugReceiver(Handler handler, int messageWhat) {
        handlerRef = new WeakReference<>(handler);
        this.messageWhat = messageWhat;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("state")) {
            if (intent.getIntExtra("state", 0) == 0) {
                if (handlerRef != null && handlerRef.get() != null) {
                    handlerRef.get().sendEmptyMessage(messageWhat);
                }
            } else {
                intent.getIntExtra("state", 0);
            }
        }
    }
}
