/*
 * Broadcast receiver that watches the close-system-dialogs broadcast and calls the registered
 * listener only when its reason extra is "homekey". Other reasons are ignored. The caller must
 * register the receiver for that action and set the listener.
 */
package com.belrafen.cinema.pad.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String REASON_EXTRA = "reason";
    private static final String HOME_KEY_REASON = "homekey";
    private static final String RECENT_APPS_REASON = "recentapps";

    private OnHomeKeyListener homeKeyListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // TextUtils.equals treats two nulls as equal and one null as different, so a missing
        // action or reason simply fails to match.
        if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(REASON_EXTRA);
            if (TextUtils.equals(reason, HOME_KEY_REASON))
            {
                if (null != homeKeyListener)
                    homeKeyListener.onClickHomeKey();
            }
        }
    }

    /**
     * Replaces any earlier listener; a null listener means Home presses are ignored.
     */
    public void setOnHomeKeyListener(OnHomeKeyListener listener) {
        this.homeKeyListener = listener;
    }

    public interface OnHomeKeyListener {

        public void onClickHomeKey();

    }
}
