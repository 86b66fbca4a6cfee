/*
 * Fills in the CDN address of a play URL, saves the player log and records an action code. The
 * code is "0" only for a non-empty URL with playFlag 0, and "6" otherwise.
 */
package com.belrafen.cinema.pad.utils;

import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;

import java.net.InetAddress;
import java.net.URL;

/**
 * 解析播放地址的CDN IP，保存播放日志并记录播放器加载结果
 */
final class PlayerLogTask implements Runnable {
    final String url;
    final MoviePlayerLogCollect logCollect;
    final int playFlag;
    final long playTime;

    PlayerLogTask(String url, MoviePlayerLogCollect logCollect, int playFlag, long playTime) {
        this.url = url;
        this.logCollect = logCollect;
        this.playFlag = playFlag;
        this.playTime = playTime;
    }

    @Override
    public void run() {
        if (null != url && !"".equals(url)) {

            // Local files get "localhost" instead of a lookup.
            if (url.startsWith("file:")) {
                logCollect.cdnIp_a_1 = "localhost";
            } else {
                try {
                    // getByName does a blocking DNS lookup, so run() waits for it. A malformed URL
                    // or failed lookup leaves an empty address.
                    InetAddress address = InetAddress.getByName(new URL((url)).getHost());
                    logCollect.cdnIp_a_1 = address.getHostAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                    logCollect.cdnIp_a_1 = "";
                }
                Log.i("HHHH", "playerLogCollect.cdnIp_a_1:" + logCollect.cdnIp_a_1);
            }
        }
        // The log is saved in every case, including an empty URL, where the address stays as it
        // was.
        logCollect.save();
        if (null != url && !"".equals(url) && playFlag == 0) {
            //播放器加载成功，保存播放记录值为0
            DataUtils.savePlayerActionLog("0", 0, 0, 0, playTime, playTime, 0);
        } else {
            //播放器加载失败，保存错误码
            DataUtils.savePlayerActionLog("6", 0, 0, 0, playTime, playTime, 0);
        }
    }
}
