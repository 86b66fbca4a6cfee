/*
 * Retries removing devices from the equipment check dialog. With a network connection, it collects
 * the id of each listed device that is not the current one. It leaves only the current device in
 * the dialog's list and asks the dialog to delete the collected ids. The remove dialog then
 * closes.
 */
package com.belrafen.cinema.pad.view.customdialog;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.equipmentmanager.AllEquipmentEntity;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipments;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

class RemoveEquipmentRetryListener implements RemoveEquipmentDialog.OnRetryStartExceptionListener {
      final CheckEquipmentsDialog dialog;
     final RemoveEquipmentDialog removeDialog;

    RemoveEquipmentRetryListener(CheckEquipmentsDialog dialog, RemoveEquipmentDialog removeDialog){
        this.dialog = dialog;
        this.removeDialog =removeDialog;
    }
    @Override
    public void onRetry() {
        VCLogGlobal.getInstance().setActionLog("BS8");
        // Without a network, nothing changes and the remove dialog stays open.
        if (!NetworkUtil.isConnectNetwork(dialog.hostContext)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        List<String> deviceIdList = new ArrayList<>();
        List<AllEquipmentEntity> list = new ArrayList<>();
        // Example: devices A (current), B and C give ids [B, C] and a list holding only A.
        for (int i = 0; i < dialog.equipmentList.size(); i++) {
            if (dialog.equipmentList.get(i).is_current_device != 1) {
                deviceIdList.add(dialog.equipmentList.get(i).device_id);
            } else {
                list.add(dialog.equipmentList.get(i));
            }
        }
        //只保留当前设备
        dialog.equipmentList = list;
        DelEquipments delEquipments = new DelEquipments();
        delEquipments.del_type = 1;
        delEquipments.device_id_list = deviceIdList;
        // The list is trimmed before the request, so it already shows only the current device
        // while the delete is running.
        dialog.deleteEquipments(0, true, delEquipments);
        removeDialog.dismiss();
    }

    @Override
    public void onExit() {

    }
}
