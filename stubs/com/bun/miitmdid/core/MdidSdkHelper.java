// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper), which no registry serves.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * The MSA OAID SDK on a device that supports no OAID: the listener hears "not
 * supported" with no supplier.
 */
public class MdidSdkHelper {

    /** Returned by InitSdk: this device offers no OAID. */
    private static final int NOT_SUPPORTED = -1;

    public static int InitSdk(Context context, boolean logEnable, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return NOT_SUPPORTED;
    }
}
