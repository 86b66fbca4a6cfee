/*
 * Aliyun player URL conversion callback. It ignores the incoming url and format, logs the
 * provider's currentUrl under two tags, and returns that value.
 */
package com.belrafen.cinema.pad.player;

import com.aliyun.player.IPlayer;
import com.belrafen.base.player.log.PLog;

/**
 * 阿里云播放器转换服务 ConvertURLCallback实现类
 * 记录地址，回调时直接回传
 */
class HomeVideoP2pUrlConverter implements IPlayer.ConvertURLCallback {

    final HomeVideoDataProvider provider;

    HomeVideoP2pUrlConverter(HomeVideoDataProvider provider) {
        this.provider = provider;
    }

    @Override
    public String convertURL(String url, String format) {
        PLog.d("AliYunPlayer", "p2pUrl:" + provider.currentUrl);
        PLog.d("frameEvent_play", "p2pUrl:" + provider.currentUrl);
        // currentUrl is read when the player calls this, so the provider must hold the intended
        // address by then.
        return provider.currentUrl;
    }

}
