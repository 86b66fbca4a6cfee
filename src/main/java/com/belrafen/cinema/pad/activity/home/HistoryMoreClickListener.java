/*
 * Click listener built with a home fragment category adapter; each click records the action log
 * code "H24" through VCLogGlobal.
 */
package com.belrafen.cinema.pad.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

class HistoryMoreClickListener implements View.OnClickListener {
    final HomeFragment.CategoryAdapter owner;

    HistoryMoreClickListener(HomeFragment.CategoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        VCLogGlobal.getInstance().setActionLog("H24");
    }
}
