/*
 * Responds to a tap on a device in the equipment dialog's list by logging a fixed action code and
 * opening a confirmation dialog for removing that device.
 */
package com.belrafen.cinema.pad.view.customdialog;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.persioncenter.adapter.AllEquipmentAdapter;

import java.util.List;

class EquipmentItemClickListener implements AllEquipmentAdapter.OnAllEquipmentItemClickListener {


    final CheckEquipmentsDialog dialog;

    EquipmentItemClickListener(CheckEquipmentsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(int position, int deleteType, List<String> deviceIds) {
        VCLogGlobal.getInstance().setActionLog("BS4");
        RemoveEquipmentDialog removeEquipmentDialog = new RemoveEquipmentDialog(dialog.hostContext);
        removeEquipmentDialog.show();
        // The retry listener keeps the delete type, device ids and position, so the removal
        // request is built only when the user confirms.
        removeEquipmentDialog.setOnRetryStartExceptionListener(
                new RemoveEquipmentItemRetryListener(this, deleteType, deviceIds, position, removeEquipmentDialog));
        
    }
}
