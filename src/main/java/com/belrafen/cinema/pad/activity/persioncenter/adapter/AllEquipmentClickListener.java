/*
 * Click handler for one equipment row: when the adapter has an item listener, it reports the row
 * position, a fixed 0 and a one-element list holding that row's device_id.
 */
package com.belrafen.cinema.pad.activity.persioncenter.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.equipmentmanager.AllEquipmentEntity;

import java.util.ArrayList;
import java.util.List;

//点击时回调该设备的id
class AllEquipmentClickListener implements View.OnClickListener {
    /**
     * The adapter's listener is read at click time, so a listener set after binding still gets
     * clicks.
     */
    final AllEquipmentAdapter adapter;

    final AllEquipmentEntity entity;

    final int position;

    AllEquipmentClickListener(AllEquipmentAdapter adapter, AllEquipmentEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            List<String> deviceIds = new ArrayList<>();
            deviceIds.add(entity.device_id);
            adapter.itemClickListener.onClick(position, 0, deviceIds);
        }
    }
}
