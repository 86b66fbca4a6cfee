/*
 * Binds this device to the push tags assigned to a user through a chain of callbacks started by
 * bindTagWithUid. TagListCallback fetches the user's tags from the server, ListTagsCallback asks
 * the push service which tags the device already has, and UnbindTagCallback removes those before
 * bindTags binds the new set. BindTagCallback retries a failed bind once. The callbacks reach back
 * into this singleton through its package-visible tag and pushService fields.
 */
package com.belrafen.cinema.pad.activity.alipush;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.belrafen.cinema.pad.network.RequestManager;

public class AliBindTagManager {

    private static AliBindTagManager instance;
    final String tag = AliBindTagManager.class.getSimpleName();
    /**
     * Bind calls with more tags than this are dropped without binding anything.
     */
    private final int maxTagCount = 10000;//一个用户最多绑定的tag数量
    final CloudPushService pushService;

    private AliBindTagManager() {
        pushService = PushServiceFactory.getCloudPushService();
    }

    public static AliBindTagManager getInstance() {
        if (instance == null) {
            synchronized (AliBindTagManager.class) {
                if (instance == null) {
                    instance = new AliBindTagManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取这个用户对应的TAG列表 然后给这个设备绑定对应TAG
     *
     * @param uid
     */
    public synchronized void bindTagWithUid(int uid) {
        // Non-positive uids are ignored, so no server request is made.
        if (uid <= 0) return;

        RequestManager.get_tag_list(uid, new TagListCallback(this));

    }

    /**
     * 给指定设备绑定对应tags的tag
     *
     * @param tags
     */
    final void bindTags(String[] tags) {
        if (pushService == null) {
            BelrafenLogUtil.i(tag, "bindTag mPushService is null ");
            return;
        }

        if (tags == null || tags.length == 0) {
            BelrafenLogUtil.i(tag, "bindTag tag is null or tags length is 0");
            return;
        }

        if (tags.length > maxTagCount) {
            BelrafenLogUtil.i(tag, "bindTag  tags.length > 10000");
            return;
        }

        // One invalid tag, either empty or longer than 129 characters, cancels the whole bind
        // rather than skipping just that tag.
        for (String t : tags) {
            if (TextUtils.isEmpty(t) || t.length() > 129) {
                BelrafenLogUtil.i(tag, "bindTag  tags value is null or length error ");
                return;
            }
        }

        pushService.bindTag(CloudPushService.DEVICE_TARGET, tags, null, new BindTagCallback(this, tags));
    }

    /**
     * 解除绑定tags
     *
     * @param tags
     * @param callback
     */
    final void unbindTags(String[] tags, CommonCallback callback) {

        if (pushService == null) {
            BelrafenLogUtil.i(tag, "unBindTag mPushService is null ");
            return;
        }
        if (tags == null || tags.length == 0) {
            BelrafenLogUtil.i(tag, "unBindTag tag is null or tags length is 0");
            return;
        }
        // Unlike bindTags, this applies no count or length checks before unbinding.
        pushService.unbindTag(CloudPushService.DEVICE_TARGET, tags, null, callback);
    }

}
