/*
 * When Wi-Fi or mobile data connects, tells global state that the network reconnected, binds cloud
 * push again and checks for updates. Losing every connection does nothing.
 */
package com.belrafen.cinema.pad.activity.main;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.NetworkConnectChangedReceiver;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

// 网络重连监听器
class NetworkReconnectListener implements NetworkConnectChangedReceiver.NetworkNotifyListener {
        final MainActivity activity;
        NetworkReconnectListener(MainActivity a) { this.activity = a; }

        @Override
        public void nothingConnected() {}

        @Override
        public void wifiConnected() {
            BelrafenLogUtil.d("zmq——test", "wifiConnected");
            // Both connection types run the same three steps in the same order.
            PumpkinGlobal.getInstance().netReconnect();
            activity.bindCloudPush();
            activity.checkUpdate();
        }

        @Override
        public void mobileConnected() {
            BelrafenLogUtil.d("zmq——test", "mobileConnected");
            PumpkinGlobal.getInstance().netReconnect();
            activity.bindCloudPush();
            activity.checkUpdate();
        }
    }
