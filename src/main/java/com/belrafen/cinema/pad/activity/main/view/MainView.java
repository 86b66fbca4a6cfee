/*
 * Receives the results that MainPresenterImpl relays: the CDN status result and the new-app
 * entity.
 */
package com.belrafen.cinema.pad.activity.main.view;

import com.belrafen.cinema.pad.entity.AppInfoEntity;
import com.belrafen.cinema.pad.entity.DispatchCDNStatusResult;

public interface MainView {
    /**
     * 获取CDN状态成功
     * @param cdnStatusResult
     */
    void getDispatchCdnStatusSuccess(DispatchCDNStatusResult cdnStatusResult);

    void getNewApp(AppInfoEntity entity);
}
