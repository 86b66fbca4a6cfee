/*
 * Dialog button listener that closes the given dialog when either the cancel button or the confirm
 * button is pressed. Neither button dismisses the dialog once the host's activity is finishing.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import com.belrafen.cinema.pad.utils.DialogUtils;

class DismissOnClickListener implements DialogUtils.OnClickListener {

    final DialogUtils dialog;
    final LiveUiHandler host;

    DismissOnClickListener(LiveUiHandler host, DialogUtils dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void cancel() {
        if (!host.activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void enter() {
        if (!host.activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
