/*
 * Handles the reply to deleting the device at one list position. A confirmed delete drops that row
 * from the dialog's list and adapter; a missing result or false flag shows a two-second
 * removal-failed toast.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipmentsResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

class EquipmentDeleteCallback extends ObserverCallback<DelEquipmentsResult> {
    final MySettingDialog dialog;
    final int position;

    EquipmentDeleteCallback(MySettingDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onSuccess(DelEquipmentsResult t) {
        if (t == null || t.content == null || !t.content.del_result) {
            ToastUtil.showToast(R.string.remove_fail, 2000);
            return;
        }
        // The list and the adapter must lose the same index to stay aligned; position was fixed
        // when the request was made, so rows must not move before the reply arrives.
        this.dialog.equipmentList.remove(this.position);
        this.dialog.equipmentAdapter.remove(this.position);
        this.dialog.equipmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String error) {
        ToastUtil.showToast(R.string.remove_fail, 2000);
    }
}
