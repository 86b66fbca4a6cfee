/*
 * Fills in the CDN address field of a player log record and saves it. A network URL's host is
 * resolved to an IP address, which can block on a DNS lookup. Then action "6" may also be
 * recorded.
 */
package com.belrafen.cinema.pad.activity.expire;

import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;

import java.net.InetAddress;
import java.net.URL;

/**
 * 主要是为了获取log日志中链接的cdn地址
 */
class CdnIpLogRunnable implements Runnable {
    final NewExpireActivity activity;
    final String url;
    final MoviePlayerLogCollect logCollect;
    final int mode;

    CdnIpLogRunnable(NewExpireActivity activity, String url, MoviePlayerLogCollect logCollect, int mode) {
        this.activity = activity;
        this.url = url;
        this.logCollect = logCollect;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (url != null &&
                !"".equals(url)) {
            // A file URL has no network host, so the address is recorded as localhost.
            if (url.startsWith("file:")) {
                logCollect.cdnIp_a_1 = "localhost";
            } else {
                try {
                    InetAddress address = InetAddress.getByName(new URL(url).getHost());
                    logCollect.cdnIp_a_1 = address.getHostAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                    logCollect.cdnIp_a_1 = "";
                }
            }

        }
        // Saved in every case; with a null or empty url the address field is left as it was.
        logCollect.save();
        // Action "6" is logged when there is no URL or the mode is anything but 0; mode 0 with a
        // URL only saves the record.
        if (url == null || "".equals(url) || mode != 0) {
            activity.savePlayerActionLog("6", 0);
        }
    }
}
