/*
 * Static helpers whose return values are handed to H5 pages: a nonce from StringUtils.genNonceStr,
 * the public static errorCode, and the user info as JSON.
 */
package com.belrafen.cinema.pad.utils;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcinemalibrary.utils.StringUtils;

/**
 * description：处理JS调用逻辑
 * 在下面方法中返回给H5的数据
 */

public class ResponseJSUtils {

    private final static String TAG = ResponseJSUtils.class.getSimpleName();
    static String getTag() {
        return TAG;
    }

    public static String setSignatureNonce(){
        return StringUtils.genNonceStr();
    }

    public static String setErrorCode() {
        return errorCode;
    }

    public static String errorCode;

    /**
     * The request started here with UserInfoCallback does not feed the return value; the JSON is
     * whatever LoginUserManager holds when this method returns.
     */
    public static String setBeautifulSnowUser(WebView webView){
        final Gson gson = new Gson();
        RequestManager.user("", new UserInfoCallback(webView,gson));
        return gson.toJson(LoginUserManager.getInstance().getUserInfo());
    }
}
