/*
 * Click listener that, on each click, sets the current action-log code to "H24" on the VCLogGlobal
 * singleton, and keeps the YoungModelColumnAdapter that created it.
 */
package com.belrafen.cinema.pad.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

class ActionLogClickListener implements View.OnClickListener {
    final YoungModelHomeActivity.YoungModelColumnAdapter adapter;

    ActionLogClickListener(YoungModelHomeActivity.YoungModelColumnAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        VCLogGlobal.getInstance().setActionLog("H24");
    }
}
