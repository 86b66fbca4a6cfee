/*
 * Computes the V3 signature for one API call. It bundles the caller's request fields with values
 * read at call time: the client id and session id from SPUtils storage, the device id from
 * UserInfoGlobal, the API version from PumpkinParameters and the token from TokenManager. Because
 * these are read on every call, a new session or token stored elsewhere takes effect on the next
 * signature. The signature is logged and then returned.
 */
package com.belrafen.vcinemalibrary.request;

import cn.belrafen.terminal.Version;
import cn.belrafen.terminal.security.PumpkinAPISignature;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.library.http.interceptor.TokenManager;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class ApiSignatureUtil {

    /** Cid对应的SP变量*/
    public static final String SP_CLIENT_ID = "client_id";

    /** Session ID的SP */
    public static final String SP_SESSION_ID = "session_id";

    static {
        // Runs once when the class loads, so the app type is set in Version before the first
        // apiSignature call reaches PumpkinAPISignature.
        Version.setAppType("APD");

    }

    /**
     * API签名计算函数
     *
     */
    public static String apiSignature(String method,
                                      String action,
                                      String format,
                                      String userId,
                                      String nonceStr,
                                      String version,
                                      String timestamps,
                                      Map<String,String> map) throws NoSuchAlgorithmException,
            InvalidKeyException, UnsupportedEncodingException {

        //Cid
        String cid = SPUtils.getInstance().getString(SP_CLIENT_ID);
        //设备号
        String deviceId = UserInfoGlobal.getInstance().getmDeviceId();
        //会话ID
        String session_id = SPUtils.getInstance().getString(SP_SESSION_ID);
        PumpkinAPISignature.ApiSignatureParam apiSignatureParam = new PumpkinAPISignature.ApiSignatureParam();

        apiSignatureParam.setAction(action)
                .setApiVersion(PumpkinParameters.api_version)
                .setCid(cid)
                .setDeviceId(deviceId)
                .setFormat(format)
                .setSessionId(session_id)
                .setUserId(userId)
                .setSignatureNonce(nonceStr)
                .setTimestamp(String.valueOf(timestamps))
                .setAppVersion(version);



        // The version argument is used twice: as the app version inside the parameter object, and
        // again as a direct argument to apiSignatureV3 together with the token.
        String token = TokenManager.INSTANCE.getToken();
        String signature = PumpkinAPISignature.apiSignatureV3(method,
                apiSignatureParam,
                version,
                token);
        BelrafenLogUtil.d("API_SIGN", "method = " + method + " ,action  ="
                + action + " , format = JSON, userId =" + userId
                + ", nonceStr = " + nonceStr + ", appver = " + version + ", times = " + timestamps
                + " , 签名 = " + signature);

        return signature;
    }
}
