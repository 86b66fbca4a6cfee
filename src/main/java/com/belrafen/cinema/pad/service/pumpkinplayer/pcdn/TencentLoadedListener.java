/*
 * Receives the URI that VodController yields when a Tencent P2P load finishes, records it in the
 * action log as TencentPcdn_address, and posts its string to ResultHandler as ready (what 0),
 * where the local-address and DRM steps apply.
 */
package com.belrafen.cinema.pad.service.pumpkinplayer.pcdn;

import android.net.Uri;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.lanrorex.p2p.OnLoadedListener;

class TencentLoadedListener implements OnLoadedListener {

    final PumpkinPcdnManager manager;

    TencentLoadedListener(PumpkinPcdnManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded(Uri uri) {
        BelrafenLogUtil.d(PumpkinPcdnManager.TAG,(" 准备过腾讯p2p load == "));
        VCLogGlobal.getInstance().setActionLog("TencentPcdn_address|" + uri.toString());
        // 0：url 准备就绪
        manager.handler.obtainMessage(0, uri.toString()).sendToTarget();

    }
}
