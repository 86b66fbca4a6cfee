package com.library.upnpdlna.control.callback;

import com.library.upnpdlna.entity.IResponse;

/**
 * A control call that also receives data from the device (position, volume).
 */
public interface ControlReceiveCallback extends ControlCallback {
    void receive(IResponse response);
}
