/*
 * Shows a prompt dialog of style 1 with the bean's warning text and cancel and confirm buttons,
 * sending its clicks to a DialogClickListener built around this runnable.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import com.belrafen.cinema.pad.entity.live.BulletWarningBean;
import com.belrafen.cinema.pad.utils.DialogUtils;

/**
 * 警告提示
 */
class BulletWarningRunnable implements Runnable {
    final PrivateLiveActivity activity;
    final BulletWarningBean.ContentBean bean;

    BulletWarningRunnable(PrivateLiveActivity activity, BulletWarningBean.ContentBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        DialogUtils.getInstance(activity)
            .init(1)
            .setOnclickListener(new DialogClickListener(this))
            .show("提示", bean.getWarn_info(), "取消   ","确定");
    }
}
