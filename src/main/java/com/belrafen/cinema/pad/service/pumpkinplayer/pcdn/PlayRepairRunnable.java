/*
 * Fetches a fresh play URL on a worker thread with no PCDN conversion and posts it to
 * ResultHandler as what 2, which hands it to the listener without the DRM step.
 */
package com.belrafen.cinema.pad.service.pumpkinplayer.pcdn;

import cn.belrafen.terminal.cache.Play;

import com.belrafen.vcinemalibrary.utils.DateTools;

class PlayRepairRunnable implements Runnable
{

    final PumpkinPcdnManager manager;

    final String url;

    PlayRepairRunnable(PumpkinPcdnManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        String p2pUrl = Play.getPlayUrl(url, DateTools.getServerVerifyTimeMillis(), true, false, false).get(PumpkinPcdnManager.MOVIE_PLAY_URL).toString();
        // 2：重新获取的播放地址
        manager.handler.obtainMessage(2, p2pUrl).sendToTarget();
    }
}
