// Stand-in for the Alibaba cloud push SDK (com.alibaba.sdk.android.push.huawei.HuaWeiRegister), which no registry serves.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

/**
 * The Huawei channel register of Alibaba push. There is no Huawei push service here,
 * so nothing is registered.
 */
public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
