/*
 * Ends the live screen from either button of its dialog and logs FY10; unlike the room-dissolved
 * case, no playback progress is reported.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.utils.DialogUtils;

class UserRemovedDialogListener implements DialogUtils.OnClickListener {

    final PrivateLiveActivity activity;
    final DialogUtils dialog;

    UserRemovedDialogListener(PrivateLiveActivity activity, DialogUtils dialogUtils) {
        this.activity = activity;
        this.dialog = dialogUtils;
    }

    @Override
    public void enter() {
        dialog.dismiss();
        activity.finish();
        VCLogGlobal.getInstance().setActionLog("FY10");
    }

    @Override
    public void cancel() {
        activity.finish();
        VCLogGlobal.getInstance().setActionLog("FY10");
        // Since finish ran just above, isFinishing is normally true here, so this dismiss usually
        // does not run; enter dismisses unconditionally.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
