/*
 * On any broadcast it receives, creates a WeChat API handle without an app id and registers this
 * app with WeChat under the id string given below.
 */
package com.belrafen.cinema.pad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 类描述:向微信注册应用
 */

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
       IWXAPI  api = WXAPIFactory.createWXAPI(context, null);
       api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
