// Stand-in for the Alibaba cloud push SDK (com.alibaba.sdk.android.push.register.MiPushRegister), which no registry serves.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * The Xiaomi channel register of Alibaba push. There is no Xiaomi push service here,
 * so nothing is registered.
 */
public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
