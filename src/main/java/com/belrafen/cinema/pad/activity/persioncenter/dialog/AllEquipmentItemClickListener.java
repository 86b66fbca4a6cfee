/*
 * Handles a click on an equipment row by opening a removal dialog and giving its retry callback a
 * listener that holds the row's position, removal type and device ids.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.belrafen.cinema.pad.activity.persioncenter.adapter.AllEquipmentAdapter;
import com.belrafen.cinema.pad.view.customdialog.RemoveEquipmentDialog;

import java.util.List;

class AllEquipmentItemClickListener implements AllEquipmentAdapter.OnAllEquipmentItemClickListener {
    final MySettingDialog settingDialog;

    AllEquipmentItemClickListener(MySettingDialog settingDialog) {
        this.settingDialog = settingDialog;
    }

    @Override
    public void onClick(final int position, final int type, final List<String> ids) {
        // The dialog is shown before its listener is set. The listener gets this object so it can
        // reach the setting dialog's context and deleteEquipment.
        final RemoveEquipmentDialog startExceptionDialog = new RemoveEquipmentDialog(settingDialog.context);
        startExceptionDialog.show();
        startExceptionDialog.setOnRetryStartExceptionListener(new RemoveEquipmentRetryListener(this, type, ids, position, startExceptionDialog));
    }
}
