/*
 * Turns the system broadcast sent when system dialogs close into one callback for Home presses.
 * Callers create it with a context, set a listener, then pair startWatch with stopWatch. The
 * mWatching flag makes both calls repeatable, so the receiver is registered at most once and is
 * unregistered only while registered. The listener is read when each broadcast arrives, so it can
 * be set or replaced at any time; with no listener, presses are dropped.
 */
package com.belrafen.vcinemalibrary.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports presses of the Home key, which the system announces as ACTION_CLOSE_SYSTEM_DIALOGS
 * with the reason "homekey".
 */
public class HomeKeyWatcher {

    /**
     * Extra that tells why the dialogs were closed; broadcasts with any other reason than the home
     * key value are ignored.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    public interface OnHomePressedListener {
        void onHomePressed();
    }

    private final Context mContext;

    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    private OnHomePressedListener mListener;

    /**
     * Needed because unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so stopWatch before startWatch, or twice, must do nothing.
     */
    private boolean mWatching = false;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extra check on the action; the filter already admits only this one.
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                return;
            }
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) && mListener != null) {
                mListener.onHomePressed();
            }
        }
    };

    public HomeKeyWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    /**
     * Registers the receiver; a second call while watching does nothing.
     */
    public void startWatch() {
        if (!mWatching) {
            mContext.registerReceiver(mReceiver, mFilter);
            mWatching = true;
        }
    }

    public void stopWatch() {
        if (mWatching) {
            mContext.unregisterReceiver(mReceiver);
            mWatching = false;
        }
    }
}
