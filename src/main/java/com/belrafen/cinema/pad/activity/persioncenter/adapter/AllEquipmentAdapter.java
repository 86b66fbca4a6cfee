/*
 * Binds a list of devices to RecyclerView rows built from item_all_equipment. onCreateViewHolder
 * inflates a row and caches its five views in the holder. onBindViewHolder reads the entity at
 * that position from the inherited mDataList and fills in the name, the last-used text and a
 * device-type icon. It then shows either the current-device label or the remove button. Each
 * remove button gets a new AllEquipmentClickListener carrying this adapter, the entity and its
 * position, and callers supply the outer listener through the setter.
 */
package com.belrafen.cinema.pad.activity.persioncenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.equipmentmanager.AllEquipmentEntity;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;

import java.util.List;

public class AllEquipmentAdapter extends ListBaseAdapter<AllEquipmentEntity> {

    /**
     * Stored by setOnAllEquipmentItemClickListener; it is package-private, so classes in this
     * package can read it.
     */
    OnAllEquipmentItemClickListener itemClickListener;
    private LayoutInflater inflater;

    public AllEquipmentAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Empties the backing list without any notify call, so the caller must refresh the
     * RecyclerView afterwards.
     */
    public void cleanData() {
        mDataList.clear();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        AllEquipmentEntity allEquipment = mDataList.get(position);
        AllEquipmentViewHolder allEquipmentViewHolder = (AllEquipmentViewHolder) holder;

        //设备名称
        allEquipmentViewHolder.nameView.setText(allEquipment.device_info);


        //上次使用时间
        String lastUsedTime = mContext.getResources().getString(R.string.last_used_time_tip, allEquipment.last_login_time_desc);
        allEquipmentViewHolder.lastUsedView.setText(lastUsedTime);


        //是否为当前设备
        if (allEquipment.is_current_device == 1) {
            //当前设备
            allEquipmentViewHolder.removeButton.setVisibility(View.GONE);
            // For the current device the remove button is hidden and the label shows
            // is_current_device_desc; any value other than 1 is treated as another device.
            allEquipmentViewHolder.currentDeviceView.setVisibility(View.VISIBLE);
            allEquipmentViewHolder.currentDeviceView.setText(allEquipment.is_current_device_desc);
        } else {
            //非当前设备
            allEquipmentViewHolder.removeButton.setVisibility(View.VISIBLE);
            allEquipmentViewHolder.currentDeviceView.setVisibility(View.GONE);
        }

        // device_type must be non-null, because a Java switch on a null String throws
        // NullPointerException instead of reaching default. Unknown types, such as "WATCH", fall
        // through to the phone icon.
        switch (allEquipment.device_type) {
            case "PHONE":  //手机
                allEquipmentViewHolder.logoView.setImageResource(R.drawable.phone_equipment_icon);
                break;
            case "PAD":   //平板
                allEquipmentViewHolder.logoView.setImageResource(R.drawable.pad_equipment_icon);
                break;
            case "PC":   //电脑
                allEquipmentViewHolder.logoView.setImageResource(R.drawable.pc_equipment_icon);
                break;
            case "TV":   //电视
                allEquipmentViewHolder.logoView.setImageResource(R.drawable.tv_equipment_icon);
                break;
            default:    //默认为手机
                allEquipmentViewHolder.logoView.setImageResource(R.drawable.phone_equipment_icon);
        }


        // A fresh listener is made on every bind and replaces the one from the row's earlier
        // binding; the position it holds is the one passed to this bind.
        allEquipmentViewHolder.removeButton.setOnClickListener(
                new AllEquipmentClickListener(AllEquipmentAdapter.this,allEquipment,position));




    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent, which is used only for layout params; RecyclerView adds the row
        // itself.
        View view = inflater.inflate(R.layout.item_all_equipment, parent, false);
        return new AllEquipmentViewHolder(view);
    }


    public void setOnAllEquipmentItemClickListener(OnAllEquipmentItemClickListener listener) {
        itemClickListener = listener;
    }


    private class AllEquipmentViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoView;

        private TextView nameView;

        private TextView currentDeviceView;

        private TextView lastUsedView;

        private Button removeButton;


        public AllEquipmentViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.image_equipment_logo);
            nameView = (TextView) itemView.findViewById(R.id.equipment_name);
            currentDeviceView = (TextView) itemView.findViewById(R.id.is_current_equipment);
            lastUsedView = (TextView) itemView.findViewById(R.id.last_used_time);
            removeButton = (Button) itemView.findViewById(R.id.btn_remove_equipment);

        }
    }



    /**
     * Callback shape for equipment clicks: the row position, the clicked view id and a list of
     * strings.
     */
    public  interface OnAllEquipmentItemClickListener{
        public void onClick(int position,int viewID, List<String> dat);
    }
}
