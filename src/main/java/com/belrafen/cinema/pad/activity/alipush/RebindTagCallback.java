/*
 * Handles the single retry issued by BindTagCallback; both outcomes are only logged and nothing
 * further is attempted, which ends the bind chain.
 */
package com.belrafen.cinema.pad.activity.alipush;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CommonCallback;

class RebindTagCallback implements CommonCallback {

    final BindTagCallback bindCallback;

    RebindTagCallback(BindTagCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    @Override
    public void onFailed(String s, String s1) {
        BelrafenLogUtil.i(bindCallback.manager.tag, "bindTagWithUid 再次绑定这个设备的TAG失败 s:" + s + "  s1:" + s1);
    }

    @Override
    public void onSuccess(String s) {
        BelrafenLogUtil.i(bindCallback.manager.tag, "bindTagWithUid 再次绑定这个设备TAG：" + s);
    }
}
