/*
 * Builds a WeChat PayReq off the main thread, then hands it to the WeChat SDK back on it.
 * doInBackground returns null for fewer than two params or for JSON that cannot be parsed.
 * onPostExecute closes the progress dialog, then stops with a toast if the request is null, fails
 * checkArgs, or WeChat is not installed. Otherwise it registers the app id and sends the request.
 */
package com.belrafen.cinema.pad.request;

import android.app.Activity;
import android.os.AsyncTask;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.web.PayWebActivity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 调起微信支付。参数依次为支付平台、服务器签好的支付参数（JSON：appid、partnerid、prepayid、package、
 * noncestr、timestamp、sign）与订单号；解析在后台进行，结果页由 PayWebActivity 回到前台时刷新
 */
public class WeChatPayTask extends AsyncTask<String, Void, PayReq> {

    private static final String TAG = "WeChatPayTask";

    /**
     * Held weakly so a pending task does not keep a finished activity alive. If the activity is
     * gone, onPostExecute returns without touching the UI.
     */
    private final WeakReference<PayWebActivity> activityRef;

    public WeChatPayTask(PayWebActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected PayReq doInBackground(String... params) {
        if (params == null || params.length < 2) {
            return null;
        }
        try {
            JSONObject sign = new JSONObject(params[1]);
            PayReq req = new PayReq();
            req.appId = sign.optString("appid");
            req.partnerId = sign.optString("partnerid");
            req.prepayId = sign.optString("prepayid");
            // Only "package" has a fallback, "Sign=WXPay", when the JSON lacks it.
            req.packageValue = sign.optString("package", "Sign=WXPay");
            req.nonceStr = sign.optString("noncestr");
            req.timeStamp = sign.optString("timestamp");
            req.sign = sign.optString("sign");
            // The order number rides along as extData. For example, params ["wx", "{...}", "A123"]
            // give extData "A123", and with just two params it is null.
            req.extData = params.length > 2 ? params[2] : null;
            return req;
        } catch (Exception e) {
            BelrafenLogUtil.e(TAG, "wechat sign parse failed: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(PayReq req) {
        PayWebActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.dismissProgressDialog();
        if (req == null || !req.checkArgs()) {
            ToastUtil.showToast("支付参数错误", 2000);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI((Activity) activity, req.appId, false);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(R.string.pay_wx_check_noins_failed, 2000);
            return;
        }
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
