/*
 * Process-wide holder, reached through getInstance, that keeps request header values and one
 * listener per web page action. Each action method forwards its arguments to the matching listener
 * when one is registered, and otherwise does nothing. getRequesrHeadEntity gathers the values from
 * initData and from the separate nonce and timestamp setters into a new header, and asks the
 * dispose-data listener for the signature secret. Callers need to run initData, setSignatureNonce,
 * setTimestamp and setOnBaseDisposeDataListener before building a header, or those fields come out
 * null, 0 or empty.
 */
package com.belrafen.vcbase.lib_base;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.belrafen.vcbase.lib_base.basewebview.entity.RequesrHeadEntity;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseCallPhoneListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseCheckNewAppVersionListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseCloseDialogListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseCloseThisPageListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseContactCustomerListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseDisposeDataListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseDownloadImageListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseGoLoginListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseGoPayWebPageListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseJumpOtherAppListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseJumpOtherPageListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseMailToListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseMsgJSInterfaceListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseOpenAbleListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseOpenSinaBlogListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseOpenWxListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBasePageFinishedListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBasePageStartedListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseShowShareWindowListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseSubmitSuccessListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnGetBeautifulSnowUserListener;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnLogoutListener;

public class PumpkinBaseManager {

    /**
     * The single shared instance; it stays null until the first getInstance call creates it.
     */
    private static PumpkinBaseManager mInstance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PumpkinBaseManager() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static PumpkinBaseManager getInstance() {
        if (mInstance == null) {
            synchronized (PumpkinBaseManager.class) {
                if (mInstance == null) {
                    mInstance = new PumpkinBaseManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * One slot per action, each null until its setter runs. A setter replaces whatever listener
     * was there before, so each action reaches at most one listener.
     */
    private OnBaseCheckNewAppVersionListener checkNewAppVersionListener;
    private OnBaseCloseThisPageListener closeThisPageListener;
    private OnBaseGoLoginListener goLoginListener;
    private OnBaseGoPayWebPageListener goPayWebPageListener;
    private OnBasePageStartedListener onPageStartedListener;
    private OnBasePageFinishedListener onPageFinishedListener;
    private OnLogoutListener logoutListener;
    private OnBaseShowShareWindowListener showShareWindowListener;
    private OnBaseCallPhoneListener callPhoneListener;
    private OnBaseDownloadImageListener downloadImageListener;
    private OnBaseMsgJSInterfaceListener msgJSInterfaceListener;
    private OnBaseSubmitSuccessListener submitSuccessListener;
    private OnBaseOpenWxListener openWxListener;
    private OnBaseOpenSinaBlogListener openSinaBlogListener;
    private OnBaseMailToListener mailToListener;
    private OnBaseJumpOtherAppListener jumpOtherAppListener;
    private OnBaseJumpOtherPageListener jumpOtherPageListener;
    private OnBaseCloseDialogListener onBaseCloseShareDialogListener;
    private OnBaseContactCustomerListener contactCustomerListener;
    private OnGetBeautifulSnowUserListener onGetBeautifulSnowUserListener;
    private OnBaseOpenAbleListener onBaseOpenAbleListener;
    /**
     * Set only through setSignatureNonce and copied as is into each header built by
     * getRequesrHeadEntity.
     */
    private String signature_Nonce;
    /**
     * The only source of the signature secret; while it is null, getSignature_Secret returns an
     * empty string.
     */
    private OnBaseDisposeDataListener mListener;


    /**
     * initData fills most of these fields. mTimestamp, mVipState and mNickName each come from
     * their own setter, and the int fields read 0 until they are set.
     */
    private String mAppChannel;
    private String mAppVersion;
    private String mDeviceId;
    private String mDeviceInfo;
    private int mUserId;
    private String mPlatform;
    private String mPlatformName;
    private String mApiVersion;
    private String mSessionId;
    private String mClientId;
    private String mTimestamp;
    private int mVipState;
    private String mNickName;
    private String mUserPhone;

    /**
     * Overwrites all eleven values on each call, so a later call, for example after a login,
     * replaces them all. The nonce, timestamp, VIP state and nickname are left as they were.
     * phoneSpecies is stored as the channel.
     */
    public void initData(String phoneSpecies, String appVersion, String deviceId, String deviceInfo, int userId, String platform, String platformName, String apiVersion, String sessionId, String clientId, String userPhone) {
        mAppChannel = phoneSpecies;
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
     * Like every action method below, this calls its listener only when one is set. Without one
     * the call is dropped silently, and the caller cannot tell which case happened.
     */
    public void closeShareDialog() {
        if (onBaseCloseShareDialogListener != null) {
            onBaseCloseShareDialogListener.closeShareDialog();
        }
    }

    public void getBeautifulUser() {
        if (onGetBeautifulSnowUserListener != null) {
            onGetBeautifulSnowUserListener.getBeautifulSnowUser();
        }
    }

    public void downloadImage(String path) {
        if (downloadImageListener != null) {
            downloadImageListener.downloadImage(path);
        }
    }

    public void closeThisPage() {
        if (closeThisPageListener != null) {
            closeThisPageListener.closeThisPage();
        }
    }

    public void goLogin() {
        if (goLoginListener != null) {
            goLoginListener.goLogin();
        }
    }

    public void onPageStarted() {
        if (onPageStartedListener != null) {
            onPageStartedListener.onPageStarted();
        }
    }

    /**
     * The result flag reaches the listener unchanged; this class gives it no meaning.
     */
    public void onPageFinished(boolean result) {
        if (onPageFinishedListener != null) {
            onPageFinishedListener.onPageFinished(result);
        }
    }

    public void logout() {
        if (logoutListener != null) {
            logoutListener.logout();
        }
    }

    public void callPhone(String phone) {
        if (callPhoneListener != null) {
            callPhoneListener.callPhone(phone);
        }
    }

    public void submitSuccess() {
        if (submitSuccessListener != null) {
            submitSuccessListener.submitSuccess();
        }
    }

    public void openWx() {
        if (openWxListener != null) {
            openWxListener.openWx();
        }
    }

    public void openSinaBlog(String url) {
        if (openSinaBlogListener != null) {
            openSinaBlogListener.openSinaBlog(url);
        }
    }

    public void jumpOtherApp(String url) {
        if (jumpOtherAppListener != null) {
            jumpOtherAppListener.jumpOtherApp(url);
        }
    }

    public void jumpOtherPage(String url) {
        if (jumpOtherPageListener != null) {
            jumpOtherPageListener.jumpOtherPage(url);
        }
    }

    public void goPayWebPage() {
        if (goPayWebPageListener != null) {
            goPayWebPageListener.goPayWebPage();
        }
    }

    public void mailTo(String string) {
        if (mailToListener != null) {
            mailToListener.mailTo(string);
        }
    }

    /**
     * The type code passes through unchanged; its values are defined by the registered listener.
     */
    public void contactCustomer(int type) {
        if (contactCustomerListener != null) {
            contactCustomerListener.contactCustomer(type);
        }
    }

    /**
     * The four strings go to the listener in the same order they arrive.
     */
    public void showShareWindow(String shareId, String url, String imageUrl, String text) {
        if (showShareWindowListener != null) {
            showShareWindowListener.showShareWindow(shareId, url, imageUrl, text);
        }
    }

    public void msgJSInterface(String content) {
        if (msgJSInterfaceListener != null) {
            msgJSInterfaceListener.msgJSInterface(content);
        }
    }

    public void checkNewAppVersion() {
        if (checkNewAppVersionListener != null) {
            checkNewAppVersionListener.checkNewAppVersion();
        }
    }


    /**
     * This method and openAbles share one listener, which gets either a single-Uri callback or an
     * array callback. With no listener registered, the callback is never invoked, so whoever is
     * waiting on it gets no answer.
     */
    public void openAble(ValueCallback<Uri> uriValueCallback) {
        if (onBaseOpenAbleListener != null) {
            onBaseOpenAbleListener.openAble(uriValueCallback);
        }
    }

    public void openAbles(ValueCallback<Uri[]> valueCallback) {
        if (onBaseOpenAbleListener != null) {
            onBaseOpenAbleListener.openAbles(valueCallback);
        }
    }


    /**
     * Returns the phoneSpecies value from initData; it is null before initData runs.
     */
    public String getChannel() {
        return mAppChannel;

    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getDeviceUUID() {
        return mDeviceId;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public String getPlatformName() {
        return mPlatformName;
    }

    /**
     * Returns the value stored by setSignatureNonce, the same one written into the header.
     */
    public String getSignature_Nonce() {
        return signature_Nonce;
    }

    public void setSignatureNonce(String signature_Nonce) {
        this.signature_Nonce = signature_Nonce;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(String timestamp) {
        this.mTimestamp = timestamp;
    }

    /**
     * Returns the session id passed to initData.
     */
    public String getMarking() {
        return mSessionId;
    }

    /**
     * Reads 0 until initData supplies a user id.
     */
    public int getUserId() {
        return mUserId;
    }

    /**
     * Returns the clientId passed to initData, which the header stores as cid.
     */
    public String getCid() {
        return mClientId;
    }

    /**
     * Returns an empty string instead of null when no dispose-data listener is registered;
     * otherwise params and timestamp reach the listener in that order.
     */
    public String getSignature_Secret(String params, String timestamp) {
        if (mListener == null) return "";
        return mListener.getSignatureSecret(params, timestamp);
    }

    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    private String errorCode;

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }


    private String cid;


    /**
     * initData does not touch this value, so it stays 0 until setVipState is called.
     */
    public int getVipState() {
        return mVipState;
    }

    public void setVipState(int vipState) {
        this.mVipState = vipState;
    }


    /**
     * Passing null to this or any listener setter clears the slot, so the matching action method
     * becomes a no-op.
     */
    public void setOnGetBeautifulSnowUserListener(OnGetBeautifulSnowUserListener onGetBeautifulSnowUserListener) {
        this.onGetBeautifulSnowUserListener = onGetBeautifulSnowUserListener;

    }

    public void setOnCheckNewAppVersionListener(OnBaseCheckNewAppVersionListener checkNewAppVersionListener) {
        this.checkNewAppVersionListener = checkNewAppVersionListener;
    }

    public void setOnCloseThisPageListener(OnBaseCloseThisPageListener closeThisPageListener) {
        this.closeThisPageListener = closeThisPageListener;
    }

    public void setOnGoLoginListener(OnBaseGoLoginListener goLoginListener) {
        this.goLoginListener = goLoginListener;
    }

    public void setOnPageStartedListener(OnBasePageStartedListener onPageStartedListener) {
        this.onPageStartedListener = onPageStartedListener;
    }

    public void setOnPageFinishedListener(OnBasePageFinishedListener onPageFinishedListener) {
        this.onPageFinishedListener = onPageFinishedListener;
    }

    public void setOnLogoutListener(OnLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setOnShowShareWindowListener(OnBaseShowShareWindowListener showShareWindowListener) {
        this.showShareWindowListener = showShareWindowListener;
    }

    public void setOnCallPhoneListener(OnBaseCallPhoneListener callPhoneListener) {
        this.callPhoneListener = callPhoneListener;
    }

    public void setOnDownloadImageListener(OnBaseDownloadImageListener downloadImageListener) {
        this.downloadImageListener = downloadImageListener;
    }

    public void setOnSubmitSuccessListener(OnBaseSubmitSuccessListener submitSuccessListener) {
        this.submitSuccessListener = submitSuccessListener;
    }

    public void setOnBaseMsgJSInterfaceListener(OnBaseMsgJSInterfaceListener msgJSInterfaceListener) {
        this.msgJSInterfaceListener = msgJSInterfaceListener;
    }

    public void setOnOpenWxListener(OnBaseOpenWxListener openWxListener) {
        this.openWxListener = openWxListener;
    }

    public void setOnOpenSinaBlogListener(OnBaseOpenSinaBlogListener openSinaBlogListener) {
        this.openSinaBlogListener = openSinaBlogListener;
    }

    public void setOnMailToListener(OnBaseMailToListener mailToListener) {
        this.mailToListener = mailToListener;
    }

    public void setOnJumpOtherAppListener(OnBaseJumpOtherAppListener jumpOtherAppListener) {
        this.jumpOtherAppListener = jumpOtherAppListener;
    }

    public void setOnJumpOtherPageListener(OnBaseJumpOtherPageListener jumpOtherPageListener) {
        this.jumpOtherPageListener = jumpOtherPageListener;
    }

    public void setOnGoPayWebPageListener(OnBaseGoPayWebPageListener goPayWebPageListener) {
        this.goPayWebPageListener = goPayWebPageListener;
    }

    public void setOnBaseShareCloseDialogListener(OnBaseCloseDialogListener onBaseCloseShareDialogListener) {
        this.onBaseCloseShareDialogListener = onBaseCloseShareDialogListener;
    }

    public void setOnContactCustomerListener(OnBaseContactCustomerListener contactCustomerListener) {
        this.contactCustomerListener = contactCustomerListener;
    }

    /**
     * A plain stored string, separate from getBeautifulUser, which only forwards a request to its
     * listener and stores nothing.
     */
    public String getBeautifulSnowUser() {
        return beautifulSnowUser;
    }

    private String beautifulSnowUser;

    public void setBeautifulSnowUser(String beautifulSnowUser) {
        this.beautifulSnowUser = beautifulSnowUser;
    }

    public void setOnBaseOpenAbleListener(OnBaseOpenAbleListener onBaseOpenAbleListener) {
        this.onBaseOpenAbleListener = onBaseOpenAbleListener;
    }

    /**
     * Registers the source of the signature secret; until this is set, each header's
     * signature_secret is an empty string.
     */
    public void setOnBaseDisposeDataListener(OnBaseDisposeDataListener mOnBackResultListener) {
        this.mListener = mOnBackResultListener;
    }

    /**
     * Builds a new entity on each call, so later changes to this manager do not alter headers
     * built earlier. The parameters arrive as (timeStamp, params) and are passed on as (params,
     * timeStamp), matching getSignature_Secret's own order. The timeStamp argument feeds only the
     * signature; the header's timestamp field comes from setTimestamp.
     */
    public RequesrHeadEntity getRequesrHeadEntity(String timeStamp,String params) {
        RequesrHeadEntity entity = new RequesrHeadEntity();
        entity.channel = mAppChannel;
        // Concatenating with an empty string turns the int into decimal text, so a user id of 42
        // becomes "42" and an unset id becomes "0".
        entity.user_id = mUserId + "";
        entity.app_version = mAppVersion;
        entity.platform = mPlatform;
        entity.platform_name = mPlatformName;
        entity.device_id = mDeviceId;
        entity.device_info = mDeviceInfo;
        entity.api_version = mApiVersion;
        entity.session_id = mSessionId;
        entity.cid = mClientId;
        // This asks the dispose-data listener anew on every call, so the secret always reflects
        // the params and timestamp passed in.
        entity.signature_secret = getSignature_Secret(params, timeStamp);
        entity.signature_nonce = signature_Nonce;
        // This is mTimestamp from setTimestamp, not the timeStamp parameter, so the two can differ
        // if a caller passes a fresh value without calling setTimestamp.
        entity.timestamp = mTimestamp;

        return entity;
    }

}
