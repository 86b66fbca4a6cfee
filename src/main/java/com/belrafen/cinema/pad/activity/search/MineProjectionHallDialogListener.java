/*
 * Handles both buttons of the projection hall dialog the same way: each logs QA9 and dismisses the
 * dialog. If the activity is already finishing, the log is still written but the dismiss is
 * skipped.
 */
package com.belrafen.cinema.pad.activity.search;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.utils.DialogUtils;

class MineProjectionHallDialogListener implements DialogUtils.OnClickListener {
    final MineProjectionHallActivity activity;
    final DialogUtils dialogUtils;

    @Override
    public void cancel() {
        VCLogGlobal.getInstance().setActionLog("QA9");
        if (activity.isFinishing()) {
            return;
        }
        dialogUtils.dismiss();
    }

    @Override
    public void enter() {
        VCLogGlobal.getInstance().setActionLog("QA9");
        if (activity.isFinishing()) {
            return;
        }
        dialogUtils.dismiss();
    }

    MineProjectionHallDialogListener(MineProjectionHallActivity activity, DialogUtils dialogUtils) {
        this.activity = activity;
        this.dialogUtils = dialogUtils;
    }
}
