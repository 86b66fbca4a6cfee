/*
 * Turns a source address into a playable URL and hands it to a listener. A blank source shows a
 * toast and reports an empty string. Otherwise Play.getPlayUrl resolves it; an Ali PCDN result,
 * with P2P enabled, is routed through the PCDN module and records in aliP2P whether a local proxy
 * address came back. Other results are passed on as given. Any exception falls back to the
 * original source. The private loader path races a P2P load against a ten-second timer, and the
 * static isSuccess flag lets only the first of the two report.
 */
package com.belrafen.cinema.pad.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.vbyte.p2p.VodController;
import cn.belrafen.terminal.cache.Play;
import cn.belrafen.terminal.cache.PlayType;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.edge.pcdn.PcdnManager;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.utils.timer.TimerUtil;

import java.util.Map;

public class DecodePlayUrlUtil {

    public final static String TAG = "DecodePlayUrlUtil";

    public interface PlayUrlSuccessListener {
        void getPlayUrlSuccess(String url);
    }

    /**
     * 解码url
     * 分别有三种情况
     *
     * @param PLAY_URL  视频源
     * @param playedDuration  视频播放进度,服务器需要
     * @param loadingTime  开始点击进播放页的系统时间点,服务器需要
     * @param playSuccessListener 回调播放源
     */
    public static void getDecodePlayUrl(String PLAY_URL, final long playedDuration, long loadingTime, final PlayUrlSuccessListener playSuccessListener) {
        BelrafenLogUtil.d(TAG, "---init url--->" + PLAY_URL);
        // An empty source still fires the callback, with "", so the caller is not left waiting.
        if (TextUtils.isEmpty(PLAY_URL)) {
            ToastUtil.showToast(R.string.text_no_data, 2000);
            if (playSuccessListener!=null){
                playSuccessListener.getPlayUrlSuccess("");
            }
            return;
        }

        // A config value of 1 means enabled; any other value means disabled.
        boolean useP2P = PumpkinAppGlobal.getInstance().P2P_ENABLED == 1;
        boolean cdnIsUseP2P = PumpkinAppGlobal.getInstance().TENCENT_P2P_ENABLED == 1;
        try {
            long cdnStartTime = SystemClock.elapsedRealtime();
            // The progress sent grows by the time since loadingTime, which must come from the same
            // elapsedRealtime clock: playedDuration 5000, loadingTime 1000, cdnStartTime 3000
            // gives 7000.
            Map map = Play.getPlayUrl(PLAY_URL, playedDuration+(cdnStartTime-loadingTime), useP2P, cdnIsUseP2P, false);
            final String playUrl = (String) map.get("play_url");
            BelrafenLogUtil.d(TAG, "---cdn type--->" + map.get("play_type"));
            if (map.get("play_type") != null && map.get("play_type").equals(PlayType.ALI_PCDN) && PumpkinAppGlobal.P2P_ENABLED == 1) {
                BelrafenLogUtil.d(TAG, "---ali--->" + playUrl);
                if (!PumpkinAppGlobal.isAliStart) {//检测阿里pcdn模块是否启动
                    PumpkinAppGlobal.getInstance().initPCDN();
                }
                String cdnUrl = PcdnManager.PCDNAddress("vod", playUrl);
                // A loopback address means playback goes through the local PCDN proxy, which
                // aliP2P records as 1.
                if (cdnUrl.contains("http://127.0.0.1")) {
                    PumpkinGlobal.getInstance().aliP2P = 1;
                } else {
                    PumpkinGlobal.getInstance().aliP2P = 0;
                }
                VCLogGlobal.getInstance().setActionLog("AliPcdn_address|" + cdnUrl);
                BelrafenLogUtil.d(TAG, "---ali cdn success--->" + cdnUrl);
                if (playSuccessListener!=null){
                    playSuccessListener.getPlayUrlSuccess(cdnUrl);
                }
            } else {
                // Non-PCDN results always clear aliP2P, so a flag left from an earlier PCDN play
                // does not carry over.
                PumpkinGlobal.getInstance().aliP2P = 0;
                BelrafenLogUtil.d(TAG, "---default cdn success--->" + playUrl);
                if (playSuccessListener!=null){
                    playSuccessListener.getPlayUrlSuccess(playUrl);
                }


            }

        } catch (Exception e) {
            // A null map, a missing play_type or a failed cast all land here, and playback falls
            // back to the unresolved source.
            BelrafenLogUtil.d(TAG, "---cdn exception--->" + PLAY_URL);
            if (playSuccessListener!=null){
                playSuccessListener.getPlayUrlSuccess(PLAY_URL);
            }
            e.printStackTrace();
        }

    }
    /**
     * Shared with CdnLoadedListener and PlayUrlTimeoutTask; once either sets it, the other does
     * nothing until the next load resets it.
     */
    public static boolean isSuccess;
    /**
     * The flag is reset before load so that callbacks from this load can report. The previous load
     * is unloaded before the new URL generator and load are set up.
     */
    private static void loadPlayUrl(final String PLAY_URL, final PlayUrlSuccessListener playSuccessListener) {
        try {
            //释放资源
            isSuccess=false;
            VodController.getInstance().unload();
            VodController.getInstance().setUrlGenerator(new SecurityUrlGenerator());
            VodController.getInstance().load(PLAY_URL, "UHD", new CdnLoadedListener(playSuccessListener));
            // 10秒内未回调则使用原地址
            TimerUtil.timer(10000, new PlayUrlTimeoutTask(playSuccessListener, PLAY_URL));
        } catch (Exception e) {
            if (playSuccessListener!=null){
                playSuccessListener.getPlayUrlSuccess(PLAY_URL);
            }
            e.printStackTrace();
        }
    }
}
