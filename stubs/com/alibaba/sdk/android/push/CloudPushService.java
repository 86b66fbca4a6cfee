// Stand-in for the Alibaba cloud push SDK (com.alibaba.sdk.android.push.CloudPushService), which no registry serves.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The Alibaba cloud push service on a device without a push channel: registering,
 * binding and tag calls all report failure on the main thread, and there is no device id.
 */
public class CloudPushService {

    public static final int DEVICE_TARGET = 1;

    private static final String ERROR_CODE = "-1";
    private static final String ERROR_MESSAGE = "push service not available on this device";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setDebug(boolean debug) {
    }

    public void register(Context context, CommonCallback callback) {
        fail(callback);
    }

    public void bindAccount(String account, CommonCallback callback) {
        fail(callback);
    }

    public void bindPhoneNumber(String phoneNumber, CommonCallback callback) {
        fail(callback);
    }

    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        fail(callback);
    }

    public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        fail(callback);
    }

    public void listTags(int target, CommonCallback callback) {
        fail(callback);
    }

    public void syncBadgeNum(int num) {
    }

    public String getDeviceId() {
        return null;
    }

    public String getUTDeviceId() {
        return null;
    }

    private void fail(final CommonCallback callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFailed(ERROR_CODE, ERROR_MESSAGE));
        }
    }
}
