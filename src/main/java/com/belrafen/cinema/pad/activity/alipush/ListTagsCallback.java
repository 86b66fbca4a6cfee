/*
 * Receives the tags the device already has bound. A non-empty response is split on commas and
 * unbound first, and UnbindTagCallback then binds the user's tags; an empty response binds them at
 * once. A failed query is only logged, so no binding happens.
 */
package com.belrafen.cinema.pad.activity.alipush;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CommonCallback;

class ListTagsCallback implements CommonCallback {

    final String[] tags;
    final TagListCallback tagListCallback;

    ListTagsCallback(TagListCallback tagListCallback, String[] tags) {
        this.tagListCallback = tagListCallback;
        this.tags = tags;
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        BelrafenLogUtil.i(tagListCallback.manager.tag, "listTags onFailed errorCode" + errorCode + "    errorMsg:" + errorMsg);
    }

    @Override
    public void onSuccess(String response) {//获取到设备绑定的tag
        BelrafenLogUtil.i(tagListCallback.manager.tag, "bindTagWithUid 查询成功 绑定 TAGS：" + response);

        if (!TextUtils.isEmpty(response)) {//先解绑这个设备的tag 再重新绑定


            BelrafenLogUtil.i(tagListCallback.manager.tag, "bindTagWithUid 开始解除这个设备绑定TAG。。。。");

            if (TextUtils.isEmpty(response)) {
                BelrafenLogUtil.i(tagListCallback.manager.tag, "bindTagWithUid 查询 list response 值为空 失败！");
                return;
            }
            // For example, a response of "vip,kids" becomes ["vip", "kids"]; the tags to bind had
            // their commas removed in TagListCallback, so they do not clash with this separator.
            String[] boundTags = response.split(",");
            tagListCallback.manager.unbindTags(boundTags, new UnbindTagCallback(this));
        } else {
            BelrafenLogUtil.i(tagListCallback.manager.tag, "bindTagWithUid 开始绑定这个设备TAG。。。。");
            tagListCallback.manager.bindTags(tags);
        }
    }
}
