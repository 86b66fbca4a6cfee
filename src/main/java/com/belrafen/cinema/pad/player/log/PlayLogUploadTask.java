/*
 * Finishes a play log on a worker thread: it fills the CDN address from the URL, saves the log,
 * then saves one play event. A "file:" URL records localhost. Any other URL has its host resolved
 * by a blocking DNS lookup, and a failed lookup records an empty address.
 */
package com.belrafen.cinema.pad.player.log;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import java.net.InetAddress;
import java.net.URL;

class PlayLogUploadTask implements Runnable {
    final PlayerActionLoggerNewPlayer logger;
    final String url;
    final int action;
    final long startTime;

    PlayLogUploadTask(PlayerActionLoggerNewPlayer logger, String url, int action, long startTime) {
        this.logger = logger;
        this.url = url;
        this.action = action;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        if (url != null && !"".equals(url)) {
            if (url.startsWith("file:")) {  // 根据url的前缀判断是在线播放还是本地播放
                logger.playerLog.cdnIp_a_1 = "localhost";           // 本地播放，cdnIP = localhost
            } else {
                try {
                    InetAddress ia = InetAddress.getByName(new URL(url).getHost()); // url解析成IP
                    logger.playerLog.cdnIp_a_1 = ia.getHostAddress();
                } catch (Exception e) {
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();
                    logger.playerLog.cdnIp_a_1 = "";
                }
            }
        }


        BelrafenLogUtil.d("PlayerActionLoggerNewPlayer_tag", logger.playerLog.toString());
        logger.playerLog.save();    // 保存播放日志

        // With a URL and action 0, a start event (type 0) is saved only while the player is
        // playing. It also sets the static first-start flag, so onFirstClickStart skips its own
        // start event. Every other case saves an error event (type 6).
        if (url != null && !"".equals(url) && action == 0) {        // 保存播放事件日志

            if (logger.singlePlayer != null && logger.singlePlayer.isPlaying()) {
                PlayerActionLoggerNewPlayer.isFirstStart = true;

                logger.saveActionLog(String.valueOf(0), 0, 0, startTime);
            }

        }else {
            logger.saveActionLog(String.valueOf(6), 0, 0, startTime);

        }
    }
}
