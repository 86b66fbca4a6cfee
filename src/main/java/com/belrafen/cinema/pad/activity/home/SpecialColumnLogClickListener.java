package com.belrafen.cinema.pad.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

/**
 * Records the "H24" action on click, as HistoryMoreClickListener does for home rows.
 */
class SpecialColumnLogClickListener implements View.OnClickListener {
    final SpecialColumnsActivity.ColumnAdapter owner;

    SpecialColumnLogClickListener(SpecialColumnsActivity.ColumnAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        VCLogGlobal.getInstance().setActionLog("H24");
    }
}
