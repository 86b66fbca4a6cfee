package com.library.upnpdlna.control.callback;

import com.library.upnpdlna.entity.IResponse;

/**
 * Outcome of a control call on the selected device.
 */
public interface ControlCallback {
    void success(IResponse response);

    void fail(IResponse response);
}
