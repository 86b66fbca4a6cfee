/*
 * Receives the navigation-icon list for NavigationIconManager. It replaces the manager's icons and
 * refreshes them only when the server sends enough entries. It calls the success listener on
 * failure and whenever content is present, so the caller continues either way.
 */
package com.belrafen.cinema.pad.activity.main;

import com.belrafen.cinema.pad.entity.home.GetIconsResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class NavigationIconsCallback extends ObserverCallback<GetIconsResult> {

    final NavigationIconManager manager;
    final NavigationIconManager.GetIconSuccessListener listener;
    NavigationIconsCallback(NavigationIconManager manager, String phoneNumber, NavigationIconManager.GetIconSuccessListener listener) {
        super(phoneNumber);
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(GetIconsResult getIconsResult) {
        // 服务器返回至少5个图标时才使用服务器数据
        if (getIconsResult != null && getIconsResult.content != null) {
            // At least 5 icons are needed. A list of 4 is ignored and the manager keeps the icons
            // it already had, while the listener below is still notified.
            if (getIconsResult.content.size() >= 5) {
                manager.iconEntities = getIconsResult.content;
                manager.dataLoaded = true;
                manager. refreshIcons();
            }
            // A null result or null content skips this call, so the listener is not notified in
            // that case.
            listener.success();
        }
    }

    @Override
    public void onFailed(String message) {
        // A failure marks the data as not loaded but still calls success(), so callers waiting on
        // the listener are not left blocked.
        manager.dataLoaded = false;
        listener.success();
    }
}
