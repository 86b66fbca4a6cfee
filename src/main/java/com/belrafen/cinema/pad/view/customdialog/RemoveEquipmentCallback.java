/*
 * Handles the reply to a device-removal request made from CheckEquipmentsDialog. On a confirmed
 * success it updates the dialog's list, adapter, count, tip text and remove button. A null result,
 * null content, false del_result or failed request shows a remove_fail toast instead. removeAll
 * selects between clearing the whole adapter and removing the single row at position.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipmentsEntity;
import com.belrafen.cinema.pad.entity.equipmentmanager.DelEquipmentsResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

class RemoveEquipmentCallback extends ObserverCallback<DelEquipmentsResult> {
    final int position;
    final CheckEquipmentsDialog dialog;
    final boolean removeAll;

    RemoveEquipmentCallback(CheckEquipmentsDialog parent, boolean delAll, int index) {
        dialog = parent;
        removeAll = delAll;
        // position is used only when removeAll is false, and it must index the same row in both
        // equipmentList and the adapter, since both are removed at it.
        position = index;
    }

    @Override
    public void onSuccess(DelEquipmentsResult result) {
        if (null != result) {
            DelEquipmentsEntity entity = result.content;
            if (null != entity) {
                if (entity.del_result) {
                    if (removeAll) {
                        dialog.equipmentAdapter.cleanData();
                        // After cleanData the adapter is given dialog.equipmentList, which this
                        // method does not change, so the count below comes from whatever that list
                        // holds.
                        dialog.equipmentAdapter.setDataList(dialog.equipmentList);
                    } else {
                        dialog.equipmentList.remove(position);
                        dialog.equipmentAdapter.remove(position);
                        dialog.equipmentAdapter.notifyDataSetChanged();
                    }
                    dialog.equipmentCount = dialog.equipmentList.size();
                    // When exactly one device is left, the clean-all view is hidden but keeps its
                    // space.
                    if (dialog.equipmentCount == 1) {
                        dialog.cleanEquipmentView.setVisibility(View.INVISIBLE);
                    } else {
                        dialog.cleanEquipmentView.setVisibility(View.VISIBLE);
                    }
                    String tipString = dialog.hostContext.getResources().getString(R.string.equipment_tip,
                    PumpkinAppGlobal.limit_device + "", dialog.userPhone, dialog.equipmentCount + "");
                    dialog.equipmentTipView.setText(tipString);
                    // Example: with limit_device 3 and 5 devices left, needRemoveCount is 2, and
                    // the dark button shows need_remove_num_tip with 2, with that text also kept
                    // in customerServiceUrl. At 3 or fewer devices the button shows jump_home in
                    // the highlight colors.
                    if (dialog.equipmentCount <= PumpkinAppGlobal.limit_device) {
                        dialog.removeEquipmentButton.setText(dialog.hostContext.getResources().getString(R.string.jump_home));
                        ((GradientDrawable) dialog.removeEquipmentButton.getBackground()).setColor(dialog.hostContext.getResources().getColor(R.color.color_ffbf5b));
                        dialog.removeEquipmentButton.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_222222));
                    } else {
                        dialog.needRemoveCount = dialog.equipmentCount - PumpkinAppGlobal.limit_device;
                        dialog.customerServiceUrl = dialog.hostContext.getResources().getString(R.string.need_remove_num_tip, dialog.needRemoveCount + "");
                        dialog.removeEquipmentButton.setText(dialog.customerServiceUrl);
                        ((GradientDrawable) dialog.removeEquipmentButton.getBackground()).setColor(dialog.hostContext.getResources().getColor(R.color.color_2c2c2c));
                        dialog.removeEquipmentButton.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_ffbf5b));
                    }
                    // Returning skips the toast below, which every unconfirmed path reaches.
                    return;
                }
            }
        }
        ToastUtil.showToast(R.string.remove_fail, 2000);
    }

    @Override
    public void onFailed(String e) {
        ToastUtil.showToast(R.string.remove_fail, 2000);
    }
}
