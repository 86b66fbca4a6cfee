/*
 * Click handler for one row of PlaySpeedAdapter. It logs an action code that depends on the speed,
 * tells the adapter's listener the position, then moves the selection to this row and redraws the
 * list.
 */
package com.belrafen.cinema.pad.activity.videoplay.adapter;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

class SpeedItemClickListener implements View.OnClickListener {
    final int position;
    final PlaySpeedAdapter adapter;

    SpeedItemClickListener(PlaySpeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each compare unboxes the stored Double and checks for an exact match. The eight speeds
        // listed are exact binary fractions, so they match. Any other value logs nothing.
        if (adapter.speeds.get(position) == 0.25) {
            VCLogGlobal.getInstance().setActionLog("B71");
        } else if (adapter.speeds.get(position) == 0.50) {
            VCLogGlobal.getInstance().setActionLog("B72");
        } else if (adapter.speeds.get(position) == 0.75) {
            VCLogGlobal.getInstance().setActionLog("B73");
        } else if (adapter.speeds.get(position) == 1.0) {
            VCLogGlobal.getInstance().setActionLog("B74");
        } else if (adapter.speeds.get(position) == 1.25) {
            VCLogGlobal.getInstance().setActionLog("B75");
        } else if (adapter.speeds.get(position) == 1.50) {
            VCLogGlobal.getInstance().setActionLog("B76");
        } else if (adapter.speeds.get(position) == 1.75) {
            VCLogGlobal.getInstance().setActionLog("B77");
        } else if (adapter.speeds.get(position) == 2.00) {
            VCLogGlobal.getInstance().setActionLog("B78");
        }
        // The listener is called before the selection changes, so it still sees the old selection
        // if it looks at the adapter.
        if (adapter.listener != null) {
            adapter.listener.onClick(position);
        }
        // First every flag is cleared, then only this position is set. Exactly one row stays
        // selected, which holds while position is inside the list.
        for (int i = 0; i < adapter.selected.size(); i++) {
            adapter.selected.set(i, false);
        }
        adapter.selected.set(position, true);
        adapter.notifyDataSetChanged();
    }
}
