/*
 * Fills a player log's CDN address from the playback URL's host, then saves the log. When the URL
 * is empty or a nonzero error flag was passed, it also records action "6" through the activity.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;

import java.net.InetAddress;
import java.net.URL;

/**
 * 解析CDN的IP并保存播放日志
 */
class CdnIpSaveTask implements Runnable
{
    private final SplendidPreviewActivity activity;
    private final String url;
    private final MoviePlayerLogCollect log;
    private final int errorFlag;

    CdnIpSaveTask(SplendidPreviewActivity activity, String url, MoviePlayerLogCollect log, int errorFlag)
    {
        this.activity = activity;
        this.url = url;
        this.log = log;
        this.errorFlag = errorFlag;
    }

    @Override
    public void run()
    {
        if (url != null && !"".equals(url))
        {
            if (url.startsWith("file:"))
            {
                // file: URLs have no remote host, so the address is recorded as "localhost".
                log.cdnIp_a_1 = "localhost";
            } else
            {
                try
                {
                    // getByName may block on a DNS lookup. A malformed URL, unknown host or any
                    // other exception goes to the catch and leaves the address empty.
                    InetAddress byName = InetAddress.getByName(new URL(url).getHost());
                    log.cdnIp_a_1 = byName.getHostAddress();
                } catch (Exception e)
                {
                    e.printStackTrace();
                    log.cdnIp_a_1 = "";
                }
            }
        }
        // The log is saved even for a null or empty URL; in that case cdnIp_a_1 keeps whatever it
        // held before.
        log.save();
        if (url == null || "".equals(url) || errorFlag != 0)
        {
            activity.savePlayerActionLog("6", 0);
        }
    }
}
