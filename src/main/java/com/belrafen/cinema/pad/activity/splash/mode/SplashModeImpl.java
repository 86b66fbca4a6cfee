/*
 * Sends both splash requests through RequestManager, wrapping the callback in a ClientIdCallback
 * or a SplashImageObserver.
 */
package com.belrafen.cinema.pad.activity.splash.mode;

import com.belrafen.cinema.pad.network.RequestManager;

public class SplashModeImpl implements SplashMode {
    @Override
    public void getClientId(OnSplashCallback callback) {
        RequestManager.get_client_id("app://studio.example/service/splash", new ClientIdCallback(this,callback));
    }

    @Override
    public void getSplashImage(String area_code, String mac_address, OnSplashCallback callback) {
        // RequestManager takes the MAC address before the area code, which is the reverse of this
        // method's parameter order.
        RequestManager.get_splash("app://studio.example/service/splash", mac_address, area_code, new SplashImageObserver(this, callback));
    }
}
