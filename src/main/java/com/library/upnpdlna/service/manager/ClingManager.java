/*
 * Process-wide singleton that links the page to the bound ClingUpnpService, the device picked from
 * ClingDeviceList and that device's last known volume. Registry and control point are read through
 * the service, so search, the device list and both subscriptions give null or do nothing until
 * setUpnpService has been given a service. Once a device is selected, registerAVTransport and
 * registerRenderingControl subscribe to its events, turning play-state changes into broadcasts and
 * volume events into mDeviceVolume. destroy clears the selection, the volume and the service link
 * but leaves the device list as it is.
 */
package com.library.upnpdlna.service.manager;

import android.content.Context;
import android.content.Intent;

import com.library.upnpdlna.entity.ClingDevice;
import com.library.upnpdlna.entity.ClingDeviceList;
import com.library.upnpdlna.service.ClingUpnpService;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.support.model.TransportState;

import java.util.Collection;
import java.util.Map;

/**
 * 投屏管理：绑定的投屏服务、当前选中的设备及其音量，设备事件以广播通知页面
 */
public class ClingManager {

    /**
     * Service type URNs used both by the ClingPlayControl actions and by the subscriptions below.
     */
    public static final String AV_TRANSPORT_SERVICE = "urn:schemas-upnp-org:service:AVTransport:1";
    public static final String RENDERING_CONTROL_SERVICE = "urn:schemas-upnp-org:service:RenderingControl:1";

    /**
     * Broadcast action strings; receivers must register for these exact values.
     */
    public static final String ACTION_PLAYING = "com.zane.androidupnpdemo.action.playing";
    public static final String ACTION_PAUSED_PLAYBACK = "com.zane.androidupnpdemo.action.paused_playback";
    public static final String ACTION_STOPPED = "com.zane.androidupnpdemo.action.stopped";
    public static final String ACTION_CHANGE_DEVICE = "com.zane.androidupnpdemo.action.change_device";

    private static ClingManager instance;

    private ClingUpnpService upnpService;
    private ClingDevice selectedDevice;
    /**
     * Set by volume events from registerRenderingControl and by setmDeviceVolume;
     * ClingPlayControl's volume calls do not touch it.
     */
    private int mDeviceVolume;

    private ClingManager() {
    }

    public static synchronized ClingManager getInstance() {
        if (instance == null) {
            instance = new ClingManager();
        }
        return instance;
    }

    public void setUpnpService(ClingUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    public Registry getRegistry() {
        // Gives null when no service is bound, instead of throwing.
        return upnpService == null ? null : upnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return upnpService == null ? null : upnpService.getControlPoint();
    }

    /**
     * 搜索设备；找到的设备经注册表进入ClingDeviceList
     */
    public void searchDevices() {
        ControlPoint controlPoint = getControlPoint();
        if (controlPoint != null) {
            // No result is returned here; found devices arrive through registry listeners such as
            // BrowseRegistryListener.
            controlPoint.search();
        }
    }

    /**
     * 已发现的投屏设备，服务未绑定时为null
     */
    public Collection<ClingDevice> getDmrDevices() {
        if (upnpService == null) {
            // Null rather than an empty list tells "not bound" apart from "bound but nothing
            // found", so callers must check for it.
            return null;
        }
        return ClingDeviceList.getInstance().getClingDeviceList();
    }

    public void setSelectedDevice(ClingDevice device) {
        // The selection is stored even with no service bound, and only the broadcast is skipped;
        // selecting null still broadcasts.
        this.selectedDevice = device;
        if (upnpService != null) {
            upnpService.sendBroadcast(new Intent(ACTION_CHANGE_DEVICE));
        }
    }

    public ClingDevice getSelectedDevice() {
        return selectedDevice;
    }

    public int getmDeviceVolume() {
        return mDeviceVolume;
    }

    public void setmDeviceVolume(int volume) {
        this.mDeviceVolume = volume;
    }

    /**
     * Subscribes to the play state of the selected device; each change is broadcast to the page
     * as playing, paused or stopped.
     */
    public void registerAVTransport(final Context context) {
        ControlPoint controlPoint = getControlPoint();
        if (selectedDevice == null || controlPoint == null) {
            return;
        }
        // The application context is kept, so the subscription holds no reference to the caller's
        // activity.
        final Context appContext = context.getApplicationContext();
        controlPoint.execute(new SubscriptionCallback(selectedDevice.getDevice(), AV_TRANSPORT_SERVICE) {
            @Override
            public void eventReceived(Map<String, Object> values) {
                Object state = values.get("TransportState");
                // The event value is compared as text against enum names, so a TransportState and
                // a plain string both match; any other state sends nothing.
                if (TransportState.PLAYING.name().equals(String.valueOf(state))) {
                    appContext.sendBroadcast(new Intent(ACTION_PLAYING));
                } else if (TransportState.PAUSED_PLAYBACK.name().equals(String.valueOf(state))) {
                    appContext.sendBroadcast(new Intent(ACTION_PAUSED_PLAYBACK));
                } else if (TransportState.STOPPED.name().equals(String.valueOf(state))) {
                    appContext.sendBroadcast(new Intent(ACTION_STOPPED));
                }
            }

            @Override
            public void failed(String defaultMsg) {
            }
        });
    }

    /**
     * Subscribes to the volume of the selected device and keeps mDeviceVolume current.
     */
    public void registerRenderingControl(Context context) {
        ControlPoint controlPoint = getControlPoint();
        if (selectedDevice == null || controlPoint == null) {
            return;
        }
        controlPoint.execute(new SubscriptionCallback(selectedDevice.getDevice(), RENDERING_CONTROL_SERVICE) {
            @Override
            public void eventReceived(Map<String, Object> values) {
                Object volume = values.get("Volume");
                // A non-numeric volume value leaves the last volume unchanged.
                if (volume instanceof Number) {
                    mDeviceVolume = ((Number) volume).intValue();
                }
            }

            @Override
            public void failed(String defaultMsg) {
            }
        });
    }

    public void destroy() {
        // Only the reference to the service is dropped; nothing is unbound here, and
        // ClingDeviceList keeps its entries.
        selectedDevice = null;
        mDeviceVolume = 0;
        upnpService = null;
    }
}
