/*
 * Handles a MembershipVerticalPlayEntity response. When the entity and its content are present, it
 * loads the source image into the activity's HdrPermissionWindow, shows the window over the status
 * cover's content view and records action log B108. The window is created once and then reused
 * from the activity. Failure or empty content shows nothing.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.entity.player.MembershipVerticalPlayEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.view.player.HdrPermissionWindow;

class HdrPermissionCallback extends ObserverCallback<MembershipVerticalPlayEntity> {
    final PlayerStatusHandler parent;

    HdrPermissionCallback(PlayerStatusHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(MembershipVerticalPlayEntity entity) {
        if (entity != null && entity.getContent() != null) {
            // 数据没有问题需要加载，只有第一次需要创建，避免重复创建
            if (parent.activity.hdrPermissionWindow == null) {
                parent.activity.hdrPermissionWindow = new HdrPermissionWindow(parent.activity);
            }
            parent.activity.hdrPermissionWindow.loadData(entity.getContent().getSource_image());
            // statusCover is used without a null check here, so it must exist before a successful
            // result arrives.
            parent.activity.hdrPermissionWindow.show(parent.activity.statusCover.getContentView());
            VCLogGlobal.getInstance().setActionLog("B108");
        }

    }

    @Override
    public void onFailed(String errorMsg) {

    }
}
