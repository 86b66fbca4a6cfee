/*
 * Receives the URL that PlayUrlUtils exchanges for screen casting and posts it as ready (what 0).
 * SafetyChainRunnable has already set throwScreen, so ResultHandler skips DRM for this URL.
 */
package com.belrafen.cinema.pad.service.pumpkinplayer.pcdn;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.PlayUrlUtils;

class ScreenPlayUrlCallback implements PlayUrlUtils.GetPlayUrlCallBack {

    final SafetyChainRunnable safetyChain;

    ScreenPlayUrlCallback(SafetyChainRunnable safetyChain) {
        this.safetyChain = safetyChain;
    }

    @Override
    public void getPlayUrlSuccess(String url) {
        BelrafenLogUtil.d(PumpkinPcdnManager.TAG,"投屏兑换出来的url："+url);
        // 0：url 准备就绪
        safetyChain.manager.handler.obtainMessage(0, url).sendToTarget();
    }
}
