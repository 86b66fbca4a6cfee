// Stand-in for the Alibaba cloud push SDK (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory), which no registry serves.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

/**
 * The Alibaba push entry point: hands out the one push service of the process.
 */
public class PushServiceFactory {

    private static CloudPushService service;

    public static synchronized void init(Context context) {
        if (service == null) {
            service = new CloudPushService();
        }
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            service = new CloudPushService();
        }
        return service;
    }
}
