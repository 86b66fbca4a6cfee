// Stand-in for the Alibaba cloud push SDK (com.alibaba.sdk.android.push.CommonCallback), which no registry serves.
package com.alibaba.sdk.android.push;

/**
 * The Alibaba cloud push result callback.
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
