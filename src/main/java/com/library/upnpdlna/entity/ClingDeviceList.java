/*
 * Lazily created, process-wide list of discovered renderers, with every access synchronized so
 * registry callbacks and the UI can use it from different threads. Entries are found by the Cling
 * device they wrap.
 */
package com.library.upnpdlna.entity;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 已发现的投屏设备列表
 */
public class ClingDeviceList {

    private static ClingDeviceList instance;

    private final List<ClingDevice> clingDeviceList = new ArrayList<>();

    public static synchronized ClingDeviceList getInstance() {
        if (instance == null) {
            instance = new ClingDeviceList();
        }
        return instance;
    }

    public synchronized void addDevice(ClingDevice device) {
        // No duplicate check; a device added twice appears twice.
        clingDeviceList.add(device);
    }

    public synchronized void removeDevice(ClingDevice device) {
        // ClingDevice does not override equals, so this removes by identity; pass the entry that
        // getClingDevice returned.
        clingDeviceList.remove(device);
    }

    /**
     * The entry that wraps the given device, or null when it is not in the list.
     */
    public synchronized ClingDevice getClingDevice(Device device) {
        for (ClingDevice clingDevice : clingDeviceList) {
            // The first match wins.
            if (clingDevice.getDevice().equals(device)) {
                return clingDevice;
            }
        }
        return null;
    }

    public synchronized Collection<ClingDevice> getClingDeviceList() {
        // Returns a copy so callers can iterate while devices come and go.
        return new ArrayList<>(clingDeviceList);
    }

    public synchronized void destroy() {
        clingDeviceList.clear();
    }
}
