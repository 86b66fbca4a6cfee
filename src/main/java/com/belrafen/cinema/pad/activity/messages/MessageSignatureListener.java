/*
 * Signs API requests made from the message web page. Each call takes a fresh server-verified
 * timestamp and a new nonce, and publishes both to PumpkinBaseManager. It then returns a signature
 * built from those same values, together with the request type, the normalized path, the user id
 * and the app version.
 */
package com.belrafen.cinema.pad.activity.messages;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcbase.lib_base.PumpkinBaseManager;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseDisposeDataListener;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

// 为 H5 的接口请求生成签名
class MessageSignatureListener implements OnBaseDisposeDataListener {
    private final MessageActivity activity;

    MessageSignatureListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public String getSignatureSecret(String reqType, String reqInterface) {
        try {
            long currentTimeMillis = DateTools.getServerVerifyTimeMillis();
            //放在web容器中的内容，当需要请求接口时，需要重新生成
            PumpkinBaseManager.getInstance().setTimestamp(String.valueOf(currentTimeMillis));
            String versionName = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            String nonceStr = StringUtils.genNonceStr();
            //放在web容器中的内容，当需要请求接口时，需要重新生成
            PumpkinBaseManager.getInstance().setSignatureNonce(nonceStr);
            // Makes the path start with a slash; for example, user/info becomes /user/info, while
            // /user/info is left as is. reqInterface must be non-null.
            if (!reqInterface.startsWith("/")) {
                reqInterface = "/" + reqInterface;
            }
            int userId = UserInfoGlobal.getInstance().getUserId();
            // Must use the timestamp and nonce just published; generating new ones here would make
            // the signature disagree with the published values.
            return StringUtils.apiSignature(reqType, reqInterface, "JSON", userId + "", nonceStr, versionName, currentTimeMillis, null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If one of the three caught exceptions occurs, it is printed and an empty string is
        // returned instead of a signature. Any timestamp or nonce already published stays set.
        return "";
    }

}
