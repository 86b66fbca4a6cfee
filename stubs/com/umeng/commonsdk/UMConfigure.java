// Stand-in for the Umeng SDK (com.umeng.commonsdk.UMConfigure), which no registry serves.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

/**
 * The Umeng common SDK setup. It only keeps the application context; no service is
 * contacted.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        ContextUtil.setContext(context);
    }
}
