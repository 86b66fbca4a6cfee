/*
 * Handles a tap on one row of the projection-device list. The row's position and its device go to
 * the owning ProScreenDevicesDialog's clickListener, when one is set, and then the dialog closes.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

import com.library.upnpdlna.entity.ClingDevice;

class DlnaItemClickListener implements View.OnClickListener {
    final ProScreenDevicesDialog.ListAdapter adapter;
    final int position;
    /**
     * Held as Object and cast to ClingDevice only on click, so it must be a ClingDevice by the
     * time a listener is called.
     */
    final Object device;

    DlnaItemClickListener(ProScreenDevicesDialog.ListAdapter adapter, int position, Object device) {
        this.adapter = adapter;
        this.position = position;
        this.device = device;
    }

    @Override
    public void onClick(View view) {
        if (adapter.dialog.clickListener != null)
            adapter.dialog.clickListener.onDLNAItemClick(position, (ClingDevice) device);
        // Runs whether or not a listener is registered, so a tap always closes the list.
        adapter.dialog.dismiss();
    }
}
