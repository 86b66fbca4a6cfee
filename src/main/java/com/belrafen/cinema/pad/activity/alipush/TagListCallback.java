/*
 * First network step of the tag chain. It turns the server's tag list into an array of type values
 * and asks the push service which tags this device already has. A null result, empty list or
 * failed request ends the chain without any message.
 */
package com.belrafen.cinema.pad.activity.alipush;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.belrafen.cinema.pad.network.ObserverCallback;

import java.util.List;

class TagListCallback extends ObserverCallback<TagListResult> {

    final AliBindTagManager manager;

    TagListCallback(AliBindTagManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(TagListResult result) {
        if (result == null) return;
        List<TagListBean> tagList = result.content;
        if (tagList == null || tagList.size() == 0) return;
        String[] tags = new String[tagList.size()];
        for (int i = 0; i < tagList.size(); i++) {
            // Commas are removed because ListTagsCallback splits the bound-tag list on commas; for
            // example, type "a,b" becomes "ab".
            tags[i] = tagList.get(i).type.replace(",", "");
        }

        BelrafenLogUtil.i(manager.tag, "bindTagWithUid 请求 TAG_LIST 成功 返回 " + tags.length + " 个 TAG");
        BelrafenLogUtil.i(manager.tag, "bindTagWithUid 开始查询这个设备绑定那些 TAG。。。。");

        manager.pushService.listTags(CloudPushService.DEVICE_TARGET, new ListTagsCallback(this, tags));
    }

    @Override
    public void onFailed(String message) {

    }
}
