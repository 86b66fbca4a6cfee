/*
 * Last step before binding: whether unbinding the device's old tags succeeds or fails, it then
 * binds the tags prepared by ListTagsCallback, so a failed unbind still leads to a bind attempt.
 */
package com.belrafen.cinema.pad.activity.alipush;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CommonCallback;

class UnbindTagCallback implements CommonCallback {

    /**
     * Gives access to the tags to bind and, through tagListCallback, to the manager.
     */
    final ListTagsCallback listCallback;

    UnbindTagCallback(ListTagsCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onFailed(String s, String s1) {
        BelrafenLogUtil.i(listCallback.tagListCallback.manager.tag, "bindTagWithUid 解除设备绑定的TAG失败 errorcode:" + s + "   errorMsg:" + s1);
        BelrafenLogUtil.i(listCallback.tagListCallback.manager.tag, "bindTagWithUid 开始绑定这个设备TAG。。。。");
        listCallback.tagListCallback.manager.bindTags(listCallback.tags);
    }

    @Override
    public void onSuccess(String s) {
        BelrafenLogUtil.i(listCallback.tagListCallback.manager.tag, "bindTagWithUid 解除这个设备绑定的TAG：" + s);

        BelrafenLogUtil.i(listCallback.tagListCallback.manager.tag, "bindTagWithUid 开始绑定这个设备TAG。。。。");
        listCallback.tagListCallback.manager.bindTags(listCallback.tags);

    }
}
