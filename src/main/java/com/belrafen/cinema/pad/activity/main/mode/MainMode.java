/*
 * Declares the two network requests the main screen makes, with results delivered through
 * OnMainCallBack.
 */
package com.belrafen.cinema.pad.activity.main.mode;

public interface MainMode {

    void getDispatchCdnStatus(String phoneNumber, OnMainCallBack callback);

    void getNewApp(String appName, int appType, int appChannel, OnMainCallBack onMainCallBack);
}
