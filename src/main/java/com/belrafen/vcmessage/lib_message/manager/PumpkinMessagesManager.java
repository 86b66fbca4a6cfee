/*
 * Process-wide singleton that holds the user, device and endpoint values set by the host app and
 * starts the remind-list request. Callers fill its state through init, initData and setHost, then
 * call getRemindNavigationList. That method sends mUserId and the platform together with signature
 * fields the caller supplies, runs the call on an io thread and relays ObserverCallback's three
 * outcomes to a DisposeDataListener on the main thread.
 */
package com.belrafen.vcmessage.lib_message.manager;

import android.content.Context;

import com.belrafen.vcmessage.lib_message.entity.GetRemindNavigationListResult;
import com.belrafen.vcmessage.lib_message.listener.DisposeDataListener;
import com.belrafen.vcmessage.lib_message.request.ObserverCallback;
import com.belrafen.vcmessage.lib_message.request.RequestManage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息模块入口：保存接口地址和请求头用的用户、设备信息，并发起消息提醒请求。
 * The string getters never return null, because the request headers cannot hold null.
 */
public class PumpkinMessagesManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile PumpkinMessagesManager mInstance;

    /**
     * Null until init is called; afterwards it holds the application context.
     */
    public Context mContext;

    private String mHost;
    private String mAppChannel;
    private String mAppVersion;
    private String mDeviceId;
    private String mDeviceInfo;
    /**
     * Stays 0 until initData runs, and 0 is then sent as the user id.
     */
    private int mUserId;
    private String mPlatform;
    private String mPlatformName;
    private String mApiVersion;
    private String mSessionId;
    private String mClientId;
    private String mUserPhone;

    private PumpkinMessagesManager() {
    }

    public static PumpkinMessagesManager getInstance() {
        if (mInstance == null) {
            synchronized (PumpkinMessagesManager.class) {
                if (mInstance == null) {
                    mInstance = new PumpkinMessagesManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Keeps the application context rather than the given one, so the long-lived singleton does
     * not hold an Activity.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Replaces every field at once, and null is accepted because the string getters map it to "".
     * It must run before getRemindNavigationList, or the user id 0 and an empty platform are sent.
     */
    public void initData(String channel, String appVersion, String deviceId, String deviceInfo, int userId, String platform,
                         String platformName, String apiVersion, String sessionId, String clientId, String userPhone) {
        mAppChannel = channel;
        mAppVersion = appVersion;
        mDeviceId = deviceId;
        mDeviceInfo = deviceInfo;
        mUserId = userId;
        mPlatform = platform;
        mPlatformName = platformName;
        mApiVersion = apiVersion;
        mSessionId = sessionId;
        mClientId = clientId;
        mUserPhone = userPhone;
    }

    /**
     * 获取消息提醒列表
     *
     * @param refer 发起请求的页面协议
     */
    public void getRemindNavigationList(String refer, long timestamp, String nonce, String sign, final DisposeDataListener listener) {
        // The signature, nonce and timestamp are computed by the caller and passed through
        // unchanged. A new Request proxy is created for each call.
        RequestManage.getRequest().get_remind_navigation_list(mUserId, getPlatform(), sign, nonce, timestamp, refer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverCallback<GetRemindNavigationListResult>() {
                    @Override
                    public void onSuccess(GetRemindNavigationListResult response) {
                        // Runs on the main thread because of observeOn above.
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onError(String error_code, String error) {
                        // Server-reported error: the code and message pass through as received.
                        listener.onError(error_code, error);
                    }

                    @Override
                    public void onFailed(String e) {
                        // Transport failure carries only a message, which becomes onFailure.
                        listener.onFailure(e);
                    }
                });
    }

    /**
     * Shared by every string getter; getUserId needs no such mapping because an int cannot be
     * null.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public String getHost() {
        return text(mHost);
    }

    public String getAppChannel() {
        return text(mAppChannel);
    }

    public String getAppVersion() {
        return text(mAppVersion);
    }

    public String getDeviceId() {
        return text(mDeviceId);
    }

    public String getDeviceInfo() {
        return text(mDeviceInfo);
    }

    public int getUserId() {
        return mUserId;
    }

    public String getPlatform() {
        return text(mPlatform);
    }

    public String getPlatformName() {
        return text(mPlatformName);
    }

    public String getApiVersion() {
        return text(mApiVersion);
    }

    public String getSessionId() {
        return text(mSessionId);
    }

    public String getClientId() {
        return text(mClientId);
    }

    public String getUserPhone() {
        return text(mUserPhone);
    }
}
