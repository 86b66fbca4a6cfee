/*
 * Shows a two-button warning dialog on LiveActivityNewPlayer, with the bean's warning text as the
 * message, and attaches a DialogClickListener so that either button just closes the dialog.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.entity.live.BulletWarningBean;
import com.belrafen.cinema.pad.utils.DialogUtils;

class WarningDialogRunnable implements Runnable {
    final LiveActivityNewPlayer player;
    final BulletWarningBean.ContentBean bean;

    WarningDialogRunnable(LiveActivityNewPlayer liveActivityNewPlayer, BulletWarningBean.ContentBean contentBean) {
        this.player = liveActivityNewPlayer;
        this.bean = contentBean;
    }

    public void run() {
        DialogUtils.getInstance(this.player).init(1).setOnclickListener(new DialogClickListener(this)).show("提示", this.bean.getWarn_info(), "取消   ", "确定");
    }
}
