/*
 * Handles the projection play-address list. It stores the list on PlayActivityNewPlayer, picks the
 * default rate's URL, and converts it through Play.getPlayUrl with the server timestamp
 * MovieUrlCallback recorded, moved forward. The result goes to playHandler with
 * MSG_PLAY_ON_SCREEN. Empty or failed responses only show the no-screen toast for two seconds.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.os.SystemClock;

import cn.belrafen.terminal.cache.Play;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videoscreen.ScreenPlayUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

import java.util.Map;

/**
 * 获取投屏平台的视频播放地址
 */
class ScreenPlayUrlCallback extends ObserverCallback<ScreenPlayUrlResult> {
    final PlayActivityNewPlayer player;

    ScreenPlayUrlCallback(PlayActivityNewPlayer playActivityNewPlayer) {
        this.player = playActivityNewPlayer;
    }

    /**
     * 获取投屏平台推送视频数据
     */
    @Override
    public void onSuccess(ScreenPlayUrlResult result) {
        // Returning here leaves the previous screenPlayUrls in place.
        if (result == null || result.content == null || result.content.size() == 0) {
            ToastUtil.showToast(R.string.no_screen, 2 * 1000);
            return;
        }
        player.screenPlayUrls = result.content;
        //优先选择默认选项
        String url = player.screenPlayUrls.get(0).media_url;
        for (int i = 0; i < player.screenPlayUrls.size(); i++) {
            if (player.screenPlayUrls.get(i).default_rate == 1) {
                player.sharpnessKey = player.screenPlayUrls.get(i).media_resolution;
                url = player.screenPlayUrls.get(i).media_url;
                player.rateName = player.screenPlayUrls.get(i).media_name;
            }
        }
        Log.i("PlayActivityNewPlayer_tag", "getScreenPlayUrl----" + url + "---mDefaultRate--" + player.sharpnessKey);

        try {
            boolean isP2pEnabled = PumpkinAppGlobal.getInstance().P2P_ENABLED == 1;
            boolean isTencentp2pEnabled = PumpkinAppGlobal.getInstance().TENCENT_P2P_ENABLED == 1;
            player.nowElapsed = SystemClock.elapsedRealtime();
            // Moves the offset forward by the time since it was last set, then resets the mark, so
            // repeated calls never count an interval twice.
            player.serverTimeOffset += (player.nowElapsed - player.elapsedAtUrlReceived);
            player.elapsedAtUrlReceived = player.nowElapsed;
            Map map = Play.getPlayUrl(url, player.serverTimeOffset, isP2pEnabled, isTencentp2pEnabled, false);
            //获取到SDK播放地址
            String vpath = (String) map.get("play_url");
            Log.i("PlayActivityNewPlayer_tag", "getScreenPlayUrl---vpath----" + vpath);
            player.proPlayUrl = vpath;
            player.playHandler.sendEmptyMessage(PlayActivityNewPlayer.MSG_PLAY_ON_SCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onFailed(String errorMessage) {
        ToastUtil.showToast(R.string.no_screen, 2 * 1000);
    }
}
