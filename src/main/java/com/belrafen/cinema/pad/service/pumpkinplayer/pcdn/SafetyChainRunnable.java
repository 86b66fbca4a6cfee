/*
 * Resolves a play URL on a worker thread and posts the result to the manager's main-thread
 * handler. Small-video URLs are posted unchanged. Other URLs go through Play.getPlayUrl and then
 * take one of three paths: the screen-cast exchange in PlayUrlUtils, Ali PCDN conversion to a
 * local P2P address (starting Ali PCDN first if it is not running), or, for other play types,
 * straight through. The asynchronous paths finish in ScreenPlayUrlCallback or PcdnFailedCallback.
 * Any exception posts an error instead.
 */
package com.belrafen.cinema.pad.service.pumpkinplayer.pcdn;

import cn.belrafen.terminal.cache.Play;
import cn.belrafen.terminal.cache.PlayType;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.edge.pcdn.PcdnManager;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.PlayUrlUtils;
import com.belrafen.vcinemalibrary.utils.DateTools;

import java.util.InputMismatchException;
import java.util.Map;

class SafetyChainRunnable implements Runnable {

    final PumpkinPcdnManager manager;

    final String url ;
    final boolean isScreenCast ;
    SafetyChainRunnable(PumpkinPcdnManager manager, String url, boolean isScreenCast) {
        this.manager = manager;
        this.url = url;
        this.isScreenCast = isScreenCast;
    }

    // 消息类型：0 - url 准备就绪，1 - 出错
    @Override
    public void run() {
        try {
            //如果是播放小视频,不进行cdn流程
            if (url.contains(Constants.SMALL_VIDEO_PATH)) {
                BelrafenLogUtil.d(PumpkinPcdnManager.TAG, "播放小视频，略过cdn流程");
                manager.handler.obtainMessage(0, url).sendToTarget();
                return;
            }
            BelrafenLogUtil.d(PumpkinPcdnManager.TAG, String.valueOf("进jar包之前的地址  " + url));
            // Passes the server-verified clock. The returned map carries the URL under play_url
            // and a PlayType under play_type, and a missing entry throws, which ends in the error
            // message.
            Map<String, Object> resultMap = Play.getPlayUrl(url, DateTools.getServerVerifyTimeMillis(), true, false, true);
            String address = resultMap.get(PumpkinPcdnManager.MOVIE_PLAY_URL).toString();

            //是否为 用户投屏时 的地址
            manager.throwScreen = isScreenCast;
            // throwScreen is stored on the shared manager before branching, so ResultHandler can
            // skip DRM when the exchanged URL arrives.
            if (isScreenCast) {
                BelrafenLogUtil.d(PumpkinPcdnManager.TAG, ("user use throws screen , return , don't user p2p"));
                BelrafenLogUtil.d(PumpkinPcdnManager.TAG, "投屏兑换之前的url：" + address);
                // Returns without posting; ScreenPlayUrlCallback posts the exchanged URL later.
                PlayUrlUtils.getScreenPlayUrl(address, new ScreenPlayUrlCallback(this));
                return;
            }

            BelrafenLogUtil.d(PumpkinPcdnManager.TAG, ("user is normal play, use p2p"));
            BelrafenLogUtil.d(PumpkinPcdnManager.TAG, String.valueOf("查看PCDN 去掉防盗链后 处理P2P之前的地址  " + address));
            //PCDN url ,需要转发处理
            //判断之前是否已经启动过
            PlayType playType = (PlayType) resultMap.get(PumpkinPcdnManager.MOVIE_PLAY_URL_TYPE);
            BelrafenLogUtil.d(PumpkinPcdnManager.TAG, "PlayType = " + playType.name());
            switch (playType) {
                case ALI_PCDN:
                    //阿里地址
                    if (!manager.aliStarted) {
                        //如果阿里pcdn没有启动
                        manager.initCdn(0);
                    } else {
                        BelrafenLogUtil.d(PumpkinPcdnManager.TAG, "ali cdn has started,go on continue");
                    }
                    // initCdn(0) may have just run on this thread, and the conversion is attempted
                    // whether or not it succeeded.
                    String aliAddress = PcdnManager.PCDNAddress("vod", address);
                    String peerId = PcdnManager.PCDNGet("vod", "peer-id", "default");
                    VCLogGlobal.getInstance().setActionLog("AliPcdn_address|" + aliAddress);
                    BelrafenLogUtil.d(PumpkinPcdnManager.TAG, "--- pcdn get play url --->" + aliAddress);
                    //本地播放器自带ip
                    if (aliAddress.contains("127.0.0.1")) {
                        BelrafenLogUtil.d(PumpkinPcdnManager.TAG, "ali get play url success");
                        manager.handler.obtainMessage(0, aliAddress).sendToTarget();
                        ExceptionErrorCollectManager.getInstance().collectError(new InputMismatchException(peerId + " -> Ali Exchange PCDN address successful"));
                    } else {
                        //非P2P 模式下的正常的播放地址
                        BelrafenLogUtil.d(PumpkinPcdnManager.TAG, "ali get play url failed");
                        // Any other address goes to PlayUrlUtils for a fallback URL, which
                        // PcdnFailedCallback posts later.
                        PlayUrlUtils.getPcdnFailedPlayUrl(aliAddress, new PcdnFailedCallback(this));
                        ExceptionErrorCollectManager.getInstance().collectError(new InputMismatchException(peerId + " -> Ali Exchange PCDN address error"));
                    }
                    break;
                default:
                    // Other play types need no conversion and are posted as ready directly.
                    manager.handler.obtainMessage(0, address).sendToTarget();
                    break;
            }
        } catch (Exception e) {
            // Any failure, including a missing map entry, posts error what 1 with "-1" as its
            // object.
            manager.handler.obtainMessage(1, "-1").sendToTarget();

        }
    }
}
