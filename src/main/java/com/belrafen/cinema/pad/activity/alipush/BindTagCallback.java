/*
 * Result handler for the final bind step. Success is only logged. A failure triggers one more bind
 * with the same tags, whose outcome RebindTagCallback only logs, so there is at most one retry.
 */
package com.belrafen.cinema.pad.activity.alipush;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

class BindTagCallback implements CommonCallback {

    final String[] tags;
    final AliBindTagManager manager;

    BindTagCallback(AliBindTagManager manager, String[] tags) {
        this.manager = manager;
        this.tags = tags;
    }

    @Override
    public void onSuccess(String s) {//这个设备指定了tag
        BelrafenLogUtil.i(manager.tag, "bindTagWithUid 绑定这个设备TAG：" + s);
    }

    /**
     * 设备tag绑定失败直接重新绑定
     *
     * @param s
     * @param s1
     */
    @Override
    public void onFailed(String s, String s1) {
        BelrafenLogUtil.i(manager.tag, "bindTagWithUid 这个设备绑定的TAG失败");
        BelrafenLogUtil.i(manager.tag, "bindTagWithUid 再次开始绑定这个设备TAG。。。。");

        // The retry uses a different callback, which does not retry again and so keeps a failure
        // from looping.
        manager.pushService.bindTag(CloudPushService.DEVICE_TARGET, tags, null, new RebindTagCallback(this));
    }
}
