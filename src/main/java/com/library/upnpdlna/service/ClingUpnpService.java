/*
 * Bound Android service that creates a Cling Registry and a ControlPoint over it in onCreate and
 * shuts the registry down in onDestroy. Clients bind, get the service from LocalBinder.getService
 * and use its getters.
 */
package com.library.upnpdlna.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * 投屏服务：持有设备注册表和控制点，页面绑定后通过ClingManager使用
 */
public class ClingUpnpService extends Service {

    private final LocalBinder binder = new LocalBinder();
    private Registry registry;
    private ControlPoint controlPoint;

    /**
     * A same-process binder that returns the service object itself, with no IPC.
     */
    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate rather than when the field is set up, so both getters return null
        // until the service has been created.
        registry = new Registry();
        controlPoint = new ControlPoint(registry);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        registry.shutdown();
        super.onDestroy();
    }

    public Registry getRegistry() {
        return registry;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }
}
