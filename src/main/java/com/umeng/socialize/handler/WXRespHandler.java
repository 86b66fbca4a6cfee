/*
 * Routes response events from the Tencent open SDK to the handler. onResp switches on the response
 * type: type 1 is cast to SendAuth.Resp and sent to onAuthCallback, and type 2 is cast to
 * SendMessageToWX.Resp and sent to onShareCallback.
 */
package com.umeng.socialize.handler;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

class WXRespHandler implements IWXAPIEventHandler {
    final UMWXHandler wxHandler;

    WXRespHandler(UMWXHandler wxHandler) {
        this.wxHandler = wxHandler;
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any other type matches no case and is dropped. Incoming requests to onReq are ignored as
        // well.
        switch (baseResp.getType()) {
            case 1:
                wxHandler.onAuthCallback((SendAuth.Resp) baseResp);
                break;
            case 2:
                wxHandler.onShareCallback((SendMessageToWX.Resp) baseResp);
        }
    }
}
