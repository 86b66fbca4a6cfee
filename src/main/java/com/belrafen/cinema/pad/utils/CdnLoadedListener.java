/*
 * Receives the P2P loader's load callback and passes the loaded URL to the waiting listener,
 * sharing the static success flag with the timeout task so that whichever runs while the flag is
 * false delivers a URL.
 */
package com.belrafen.cinema.pad.utils;

import android.net.Uri;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.lanrorex.p2p.OnLoadedListener;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

final class CdnLoadedListener implements OnLoadedListener {

    final DecodePlayUrlUtil.PlayUrlSuccessListener listener;

    CdnLoadedListener(DecodePlayUrlUtil.PlayUrlSuccessListener listener) {
        this.listener = listener;
    }


    @Override
    public void onLoaded(Uri uri) {
        PumpkinGlobal.getInstance().aliP2P = 1;
        BelrafenLogUtil.d(DecodePlayUrlUtil.TAG, "---tencent cdn success--->" + uri.toString());

        // Setting the flag after the call stops the ten-second timeout from also delivering the
        // original URL.
        if (!DecodePlayUrlUtil.isSuccess){
            if (null != listener)
                listener.getPlayUrlSuccess(uri.toString());
            DecodePlayUrlUtil.isSuccess=true;
        }

    }
}
