/*
 * Forwards a successful CDN dispatch-status result to the OnMainCallBack that MainModeImpl passed
 * in.
 */
package com.belrafen.cinema.pad.activity.main.mode;

import com.belrafen.cinema.pad.entity.DispatchCDNStatusResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class DispatchCdnCallback extends ObserverCallback<DispatchCDNStatusResult> {

    final MainModeImpl impl;
    final OnMainCallBack callBack;
    /**
     * Unlike NavigationIconsCallback, no phone number is passed to the ObserverCallback
     * constructor.
     */
    DispatchCdnCallback(MainModeImpl impl, OnMainCallBack onMainCallBack) {
        this.impl = impl;
        this.callBack = onMainCallBack;
    }

    @Override
    public void onSuccess(DispatchCDNStatusResult dispatchCDNStatusResult) {
        callBack.getDispatchCdnStatusSuccess(dispatchCDNStatusResult);

    }

    /**
     * Failures are dropped here, so the caller gets no callback when the request fails.
     */
    @Override
    public void onFailed(String message) {

    }
}
