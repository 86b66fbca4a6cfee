/*
 * Receives the fallback play URL that PlayUrlUtils produces when Ali PCDN gives no local P2P
 * address, and posts it to the manager's main-thread handler as ready (what 0).
 */
package com.belrafen.cinema.pad.service.pumpkinplayer.pcdn;

import com.belrafen.cinema.pad.utils.PlayUrlUtils;

class PcdnFailedCallback implements PlayUrlUtils.GetPlayUrlCallBack
{

    final SafetyChainRunnable safetyChain;

    PcdnFailedCallback(SafetyChainRunnable safetyChain) {
        this.safetyChain = safetyChain;
    }

    @Override
    public void getPlayUrlSuccess(String p2pUrl) {
        // 0：url 准备就绪
        safetyChain.manager.handler.obtainMessage(0, p2pUrl).sendToTarget();
    }
}
