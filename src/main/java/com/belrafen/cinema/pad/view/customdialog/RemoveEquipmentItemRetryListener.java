/*
 * Carries out a device removal once the user confirms in the removal dialog. It logs a fixed
 * action code, builds a DelEquipments request from the stored delete type and device ids, and
 * hands it with the list position to the equipment dialog. The confirmation dialog closes only
 * when a request is sent. Without a connection it stays open with a toast, so the user can try
 * again.
 */
package com.belrafen.cinema.pad.view.customdialog;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipments;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.util.List;

class RemoveEquipmentItemRetryListener implements RemoveEquipmentDialog.OnRetryStartExceptionListener {
    final EquipmentItemClickListener parent;
    final int deleteType;
    final List deviceIds;
    final int position;
    final RemoveEquipmentDialog dialog;

    RemoveEquipmentItemRetryListener(EquipmentItemClickListener parent, int deleteType, List deviceIds, int position, RemoveEquipmentDialog dialog) {
        this.parent = parent;
        this.deleteType = deleteType;
        this.deviceIds = deviceIds;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onRetry() {
        VCLogGlobal.getInstance().setActionLog("BS7");
        if (NetworkUtil.isConnectNetwork(parent.dialog.hostContext)) {
            DelEquipments delEquipments = new DelEquipments();
            delEquipments.del_type = deleteType;
            delEquipments.device_id_list = deviceIds;
            //请求下线网络
            parent.dialog.deleteEquipments(position,false,delEquipments);
            dialog.dismiss();
        } else {
            //当前网络不可用
            ToastUtil.showToast(R.string.text_no_network, 2000);
        }
    }

    @Override
    public void onExit() {
        //none
    }
}
