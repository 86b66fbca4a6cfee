/*
 * Callback that PumpkinMessagesManager forwards each ObserverCallback outcome to, on the main
 * thread.
 */
package com.belrafen.vcmessage.lib_message.listener;

/**
 * 请求结果回调：onSuccess 收到返回实体，onError 收到服务端错误码和信息，onFailure 为网络失败
 */
public interface DisposeDataListener {
    void onSuccess(Object object);

    void onFailure(String errMessage);

    void onError(String errorCode, String errorMessage);
}
