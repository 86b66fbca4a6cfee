package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

import com.belrafen.cinema.pad.entity.projectionscreen.DeviceEntity;

/**
 * Row click handler for the device list. When the dialog's click listener is set, it receives the
 * row position and the item cast to DeviceEntity. The dialog is dismissed in every case.
 */
class ProScreenItemClickListener
	implements View.OnClickListener {
	final ProScreenDevicesDialog.ListAdapter adapter;
	final int position;
	final Object item;
	ProScreenItemClickListener(ProScreenDevicesDialog.ListAdapter adapter, int position, Object item){
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}
	@Override
	public void onClick(View v){
		if (adapter.dialog.clickListener != null) {
			adapter.dialog.clickListener.onProScreenItemClick(position, (DeviceEntity) item);
		}
		adapter.dialog.dismiss();
	}
}
