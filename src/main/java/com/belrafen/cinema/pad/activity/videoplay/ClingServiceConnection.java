/*
 * Binds the DLNA service for the play screen. On connect it gives the service to the shared
 * ClingManager, registers the activity's registry listener and starts a device search. On
 * disconnect it clears the manager's service.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.library.upnpdlna.service.ClingUpnpService;
import com.library.upnpdlna.service.manager.ClingManager;

/**
 * 绑定 DLNA 服务：连上后把播放页的设备监听加入注册表并搜索投屏设备
 */
class ClingServiceConnection implements ServiceConnection {
    final PlayActivityNewPlayer activity;

    ClingServiceConnection(PlayActivityNewPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ClingUpnpService upnpService = ((ClingUpnpService.LocalBinder) service).getService();
        ClingManager.getInstance().setUpnpService(upnpService);
        // The listener is added before the search starts, so devices found by that search reach
        // it.
        upnpService.getRegistry().addListener(activity.registryListener);
        ClingManager.getInstance().searchDevices();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ClingManager.getInstance().setUpnpService(null);
    }
}
