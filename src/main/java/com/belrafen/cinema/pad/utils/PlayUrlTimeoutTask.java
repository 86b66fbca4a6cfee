/*
 * Timer callback that, if the P2P load has not yet reported, delivers the original URL and sets
 * the shared success flag so a later load callback is ignored.
 */
package com.belrafen.cinema.pad.utils;

import com.belrafen.cinema.pad.utils.timer.TimerUtil;

final class PlayUrlTimeoutTask implements TimerUtil.IRxNext {
    final DecodePlayUrlUtil.PlayUrlSuccessListener listener;
    final String url;


    PlayUrlTimeoutTask(DecodePlayUrlUtil.PlayUrlSuccessListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void doNext(long number) {
        // The tick number is not used; only the shared flag decides.
        if (!DecodePlayUrlUtil.isSuccess){
            if (null != listener)
                listener.getPlayUrlSuccess(url);
            DecodePlayUrlUtil.isSuccess=true;
        }

    }
}
