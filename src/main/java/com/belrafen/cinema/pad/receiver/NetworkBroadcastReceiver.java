/*
 * Turns connectivity broadcasts into one of three callbacks (wifi, mobile or nothing connected),
 * fanned out to listeners held by weak references. onReceive reads the wifi and mobile NetworkInfo
 * states from ConnectivityManager, picks a case, and calls the matching public notify method. That
 * method walks the listener set and skips cleared references. A listener hears only broadcasts
 * that arrive after addListener; removeListener and clear drop listeners.
 */
package com.belrafen.cinema.pad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 类描述：网络监听
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {


    /**
     * Per broadcast, at most one of these is called on each listener, and none when no case
     * matches.
     */
    public interface NetworkNotifyListener {
        void onWifiConnected();
        void onMobileConnected();
        void onNothingConnected();
    }


    /**
     * Each add wraps the listener in a new WeakReference, which compares by identity, so adding
     * the same listener twice stores two entries and it is notified twice.
     */
    private HashSet<WeakReference<NetworkNotifyListener>> listeners = new HashSet<>();
    private static String listenerClassName = NetworkNotifyListener.class.getName();

    public void addListener(NetworkNotifyListener listener) {
        if (null == listener) {
            return;
        }
        listeners.add(new WeakReference<>(listener));
    }

    public void removeListener(NetworkNotifyListener listener) {
        Iterator<WeakReference<NetworkNotifyListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<NetworkNotifyListener> reference = iterator.next();
            // Matches by identity against the live referent; entries whose referent is already
            // cleared are not removed here.
            if (reference != null && reference.get() != null && reference.get() == listener) {
                iterator.remove();
            }
        }
    }

    public void clear() {
        listeners.clear();
    }

    public void onWifiConnected() {
        // Callbacks must not add or remove listeners while this loop runs, since the HashSet
        // iterator fails on a concurrent change.
        for (WeakReference<NetworkNotifyListener> reference : listeners) {
            if (reference != null && reference.get() != null) {
                reference.get().onWifiConnected();
            }
        }
    }

    public void onMobileConnected() {
        for (WeakReference<NetworkNotifyListener> reference : listeners) {
            if (reference != null && reference.get() != null) {
                reference.get().onMobileConnected();
            }
        }
    }

    public void onNothingConnected() {
        for (WeakReference<NetworkNotifyListener> reference : listeners) {
            if (reference != null && reference.get() != null) {
                reference.get().onNothingConnected();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the connectivity service the broadcast is ignored and no listener is called.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager) {
            return;
        }

        NetworkInfo.State wifiState = null;
        NetworkInfo.State mobileState = null;
        NetworkInfo networkInfo = null;
        // If reading the wifi info throws, wifiState stays null, and then none of the three
        // branches below matches.
        try {
            networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (networkInfo != null) {
                wifiState = networkInfo.getState();
            }
        } catch (Exception e) {
            e.printStackTrace();
            wifiState = null;
        }

        try {
            networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (networkInfo != null) {
            mobileState = networkInfo.getState();
        }
        // Checked in this order: wifi down and mobile up gives mobile; both down gives nothing;
        // wifi up gives wifi whatever mobile reports. With wifi down and mobileState null, it
        // gives nothing.
        if ((null != wifiState) && (null != mobileState)
                && NetworkInfo.State.CONNECTED != wifiState
                && NetworkInfo.State.CONNECTED == mobileState) {
            onMobileConnected();
        } else if ((null != wifiState)
                && NetworkInfo.State.CONNECTED != wifiState
                && NetworkInfo.State.CONNECTED != mobileState) {
            onNothingConnected();
        } else if ((null != wifiState) && NetworkInfo.State.CONNECTED == wifiState) {
            onWifiConnected();
        }

    }

}
