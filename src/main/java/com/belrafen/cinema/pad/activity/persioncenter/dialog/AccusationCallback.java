/*
 * Adds one view per server accusation config whose show status is true to the settings dialog's
 * scroll layout, building each view through the dialog and keeping response order.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.view.View;

import com.belrafen.cinema.pad.entity.live.AccusationResult;
import com.belrafen.cinema.pad.entity.live.AccustationConfig;
import com.belrafen.cinema.pad.network.ObserverCallback;

class AccusationCallback extends ObserverCallback<AccusationResult> {
    final MySettingDialog dialog;

    AccusationCallback(MySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(AccusationResult t) {
        for (AccustationConfig config : t.getContent()) {
            if (config.getShow_status()) {
                View accusationView = this.dialog.createAccusationItem(config);
                this.dialog.scrollChildLayout.addView(accusationView);
            }
        }
    }

    /**
     * A failed request adds nothing, so the layout keeps the views it already had.
     */
    @Override
    public void onFailed(String error) {
    }
}
