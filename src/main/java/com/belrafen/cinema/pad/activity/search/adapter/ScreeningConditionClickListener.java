/*
 * Handles a tap on a filter-condition item. It first checks connectivity, then marks the item as
 * selected in the adapter, and finally reports the position, the adapter's filter type and the
 * item's info to the listener.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.filtrate.FiltrateInfo;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class ScreeningConditionClickListener implements View.OnClickListener {

    final ScreeningConditionAdapter adapter;
    final int position;
    final FiltrateInfo info;

    ScreeningConditionClickListener(ScreeningConditionAdapter adapter, int position, FiltrateInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Without a network the tap only shows the network-error toast, and the selection stays
        // unchanged.
        if (!NetworkUtil.isConnectNetwork(adapter.context)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2 * 1000);
            return;
        }
        adapter.selectedPosition = position;
        // Every row is rebound after selectedPosition changes, so any row drawn from that value
        // updates.
        adapter.notifyDataSetChanged();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onClick(position, adapter.filterType, info);
        }
    }
}
