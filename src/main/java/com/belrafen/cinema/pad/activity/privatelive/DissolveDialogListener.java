/*
 * Handles the two buttons of the dissolve-room dialog. Each logs its own action code and dismisses
 * the dialog; only cancel then asks the presenter to dismiss the room for channelId, while enter
 * just closes the dialog.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.utils.DialogUtils;

class DissolveDialogListener implements DialogUtils.OnClickListener {

    final DialogUtils dialog;
    final PrivateLiveActivity activity;

    DissolveDialogListener(PrivateLiveActivity activity, DialogUtils dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void cancel() {
        VCLogGlobal.getInstance().setActionLog("FY13");
        dialog.dismiss();
        activity.mPresenter.dismissRoom(activity.channelId);
    }

    @Override
    public void enter() {
        VCLogGlobal.getInstance().setActionLog("FY14");
        dialog.dismiss();
    }
}
