/*
 * Handles the screen-projection URL response by storing the candidate URLs and picking the one
 * that matches the current sharpness. It turns that URL into a final play URL with
 * Play.getPlayUrl, stores it on the activity and signals the play handler with message 90013. An
 * empty or failed response shows the no-screen toast for 2000 ms instead.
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

class PlayActivityScreenPlayUrlCallback extends ObserverCallback<ScreenPlayUrlResult> {
    final PlayActivity activity;

    PlayActivityScreenPlayUrlCallback(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ScreenPlayUrlResult srceenPlayUrlResult) {
        if (srceenPlayUrlResult == null || srceenPlayUrlResult.content == null || srceenPlayUrlResult.content.size() == 0) {
            ToastUtil.showToast(R.string.no_screen, 2000);
            return;
        }
        activity.screenPlayUrls = srceenPlayUrlResult.content;
        // The first entry is the default, and any entry whose media_resolution equals the current
        // sharpness replaces it, so the last match wins.
        String screenVpath = activity.screenPlayUrls.get(0).media_url;
        for (int i = 0; i < activity.screenPlayUrls.size(); i++) {
            if (activity.sharpness.equals(activity.screenPlayUrls.get(i).media_resolution)) {
                screenVpath = activity.screenPlayUrls.get(i).media_url;
            }
        }
        Log.i(PlayActivity.getErrorCodeUrl(), "getScreenPlayUrl----" + screenVpath + "---mDefaultRate--" + activity.sharpness);
        try {
            boolean isUseP2p = PumpkinAppGlobal.getInstance().P2P_ENABLED == 1;
            boolean p2pSwitch = PumpkinAppGlobal.getInstance().TENCENT_P2P_ENABLED == 1;

            //记录开始播放的时间
            activity.playStartTime = SystemClock.elapsedRealtime();
            // The timestamp advances by the time since the URL was fetched, e.g. 1000 + (5300 -
            // 5000) = 1300. urlRequestTime is then reset so the next adjustment counts only new
            // time.
            activity.requestTimestamp = activity.requestTimestamp + (activity.playStartTime - activity.urlRequestTime);
            activity.urlRequestTime = activity.playStartTime;

            // Each P2P flag is true only when its global switch equals 1. Any exception in this
            // block is printed, and message 90013 is then not sent.
            Map<?, ?> map = Play.getPlayUrl(screenVpath, activity.requestTimestamp, isUseP2p, p2pSwitch, false);
            String vPath = (String) map.get("play_url");
            Log.i(PlayActivity.getErrorCodeUrl(), "getScreenPlayUrl---vpath----" + vPath);
            activity.projectionPlayUrl = vPath;
            activity.playHandler.sendEmptyMessage(90013);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailed(String message) {
        ToastUtil.showToast(R.string.no_screen, 2000);
    }
}
