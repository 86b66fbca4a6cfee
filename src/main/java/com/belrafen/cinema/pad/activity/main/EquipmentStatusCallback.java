/*
 * Acts on the device and account status reply. Unless login is agreed, it shows and refreshes the
 * device dialog; otherwise it goes on to the young-mode check. A null result or content, and any
 * failure, do nothing.
 */
package com.belrafen.cinema.pad.activity.main;

import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/** 查询设备与账号状态回调 */
class EquipmentStatusCallback extends ObserverCallback<EquipmentStatusResult> {
        final MainActivity activity;
        EquipmentStatusCallback(MainActivity a) { this.activity = a; }

        @Override
        public void onSuccess(EquipmentStatusResult result) {
            if (result != null && result.content != null) {
                // Any value other than 1 counts as not agreed.
                if (result.content.is_agree_login_status != 1) {
                    // 未同意登录 → 弹出设备管理弹框
                    if (!activity.equipmentsDialog.isShowing()) {
                        activity.equipmentsDialog.show();
                        activity.equipmentsDialog.refreshData();
                    }
                } else {
                    // 已同意登录
                    activity.checkYoungModel();
                }
            }
        }

        @Override
        public void onFailed(String error) {}
    }
