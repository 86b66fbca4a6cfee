/*
 * Click handler for the warning dialog that ShowWarningDialogTask opens; both cancel and confirm
 * just dismiss the shared DialogUtils dialog for the task's activity.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.utils.DialogUtils;

/**
 * 弹窗点击事件
 */
class WarningDialogListener implements DialogUtils.OnClickListener {
    final ShowWarningDialogTask parent;

    WarningDialogListener(ShowWarningDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void cancel() {
        DialogUtils.getInstance(parent.activity).dismiss();
    }

    @Override
    public void enter() {
        DialogUtils.getInstance(parent.activity).dismiss();
    }
}
