/*
 * Runs the confirmed removal from the removal dialog. It builds a DelEquipments request from the
 * type and ids captured when the row was clicked, then passes it, with the row position, to the
 * setting dialog's deleteEquipment.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipments;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.RemoveEquipmentDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.util.List;

class RemoveEquipmentRetryListener implements RemoveEquipmentDialog.OnRetryStartExceptionListener {
    final AllEquipmentItemClickListener itemClickListener;
    final int type;
    /**
     * A raw list of the device ids, passed as they are to device_id_list.
     */
    final List ids;
    final int position;
    final RemoveEquipmentDialog startExceptionDialog;

    RemoveEquipmentRetryListener(AllEquipmentItemClickListener itemClickListener, int type, List ids, int position, RemoveEquipmentDialog startExceptionDialog) {
        this.itemClickListener = itemClickListener;
        this.type = type;
        this.ids = ids;
        this.position = position;
        this.startExceptionDialog = startExceptionDialog;
    }

    @Override
    public void onRetry() {
        VCLogGlobal.getInstance().setActionLog("BS13");
        // The dialog closes only after the delete is handed off. Without a connection it stays
        // open and a toast is shown, so the user can confirm again.
        if (NetworkUtil.isConnectNetwork(itemClickListener.settingDialog.context)) {
            DelEquipments delEquipments = new DelEquipments();
            delEquipments.del_type = type;
            delEquipments.device_id_list = ids;
            itemClickListener.settingDialog.deleteEquipment(position, delEquipments);
            startExceptionDialog.dismiss();
        } else {
            ToastUtil.showToast(R.string.text_no_network, 2000);
        }
    }

    @Override
    public void onExit() {

    }
}
