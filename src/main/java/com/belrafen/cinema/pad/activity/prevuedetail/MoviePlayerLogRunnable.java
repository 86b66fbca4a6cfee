/*
 * Fills in the CDN address of a movie play log and saves it, and is meant to run on a worker
 * thread because it may do a blocking DNS lookup. `setMoviePlayerLog` starts it with `new Thread`.
 * Local `file:` URLs are recorded as "localhost", remote hosts are resolved to an IP, and a failed
 * parse or lookup leaves the field empty. After saving, an empty URL or a nonzero error code also
 * writes a player action log with status "6".
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;

import java.net.InetAddress;
import java.net.URL;

class MoviePlayerLogRunnable implements Runnable {

    final PrevueDetailActivity activity;
    final String url;
    final MoviePlayerLogCollect logCollect;
    final int errorCode;

    MoviePlayerLogRunnable(PrevueDetailActivity activity, String url, MoviePlayerLogCollect logCollect, int errorCode) {
        this.activity = activity;
        this.url = url;
        this.logCollect = logCollect;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // A null or empty URL skips the address step entirely, leaving `cdnIp_a_1` as set by the
        // log object.
        if (url != null && !"".equals(url)) {
            if (url.startsWith("file:")) {
                logCollect.cdnIp_a_1 = "localhost";
            } else {
                try {
                    URL uri = new URL(url);
                    InetAddress address = InetAddress.getByName(uri.getHost());
                    logCollect.cdnIp_a_1 = address.getHostAddress();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    logCollect.cdnIp_a_1 = "";
                }
            }
        }
        logCollect.save();
        // Status "6" makes `savePlayerActionLog` report `isPlayStatus_p_3` as "0".
        if (url == null || "".equals(url) || errorCode != 0) {
            activity.savePlayerActionLog("6", 0);
        }
    }
}
