/*
 * Runnable that shows the shared DialogUtils dialog, initialised with 1, with a title, the bean's
 * warning text and cancel and confirm buttons. WarningDialogListener handles both buttons and only
 * dismisses the dialog.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.entity.live.BulletWarningBean;
import com.belrafen.cinema.pad.utils.DialogUtils;

/**
 * 显示警告弹窗
 */
class ShowWarningDialogTask implements Runnable {
    final LiveActivity activity;
    final BulletWarningBean.ContentBean bean;

    ShowWarningDialogTask(LiveActivity activity, BulletWarningBean.ContentBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        DialogUtils.getInstance(activity).init(1).setOnclickListener(new WarningDialogListener(this)).show("提示",
                bean.getWarn_info(), "取消   ", "确定");
    }
}
