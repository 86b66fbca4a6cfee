package com.belrafen.cinema.pad.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化广播：连接状态（WIFI / 移动网络 / 无网络）改变时通知监听器
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private static final int STATE_UNKNOWN = -2;
    private static final int STATE_NONE = -1;

    public interface NetworkNotifyListener {
        void wifiConnected();

        void mobileConnected();

        void nothingConnected();
    }

    private NetworkNotifyListener networkNotifyListener;
    private int lastState = STATE_UNKNOWN;

    public void setNetworkNotifyListener(NetworkNotifyListener networkNotifyListener) {
        this.networkNotifyListener = networkNotifyListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        int state = STATE_NONE;
        if (info != null && info.isConnected()) {
            state = info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        }
        // 同一次变化会收到多个广播，只在状态改变时通知
        if (state == lastState) {
            return;
        }
        lastState = state;
        if (networkNotifyListener == null) {
            return;
        }
        if (state == ConnectivityManager.TYPE_WIFI) {
            networkNotifyListener.wifiConnected();
        } else if (state == ConnectivityManager.TYPE_MOBILE) {
            networkNotifyListener.mobileConnected();
        } else {
            networkNotifyListener.nothingConnected();
        }
    }
}
