/*
 * Receives the results of MainMode's CDN dispatch-status and app-version requests.
 */
package com.belrafen.cinema.pad.activity.main.mode;

import com.belrafen.cinema.pad.entity.AppInfoEntity;
import com.belrafen.cinema.pad.entity.DispatchCDNStatusResult;

public interface OnMainCallBack {

    void getDispatchCdnStatusSuccess(DispatchCDNStatusResult result);

    void getNewApp(AppInfoEntity appInfoEntity);
}
