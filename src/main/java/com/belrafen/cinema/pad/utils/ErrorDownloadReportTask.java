package com.belrafen.cinema.pad.utils;

import cn.belrafen.vclog.logCollect.DownloadLogCollect;

import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

/**
 * Resolves the CDN ip of the failed download url, then saves the failure record.
 */
class ErrorDownloadReportTask implements Runnable {

    final String movieUrl;

    ErrorDownloadReportTask(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    @Override
    public void run() {
        DataUtils.resolveDownloadCdnIp(movieUrl);
        DownloadLogCollect downloadLogCollect = PumpkinGlobal.getInstance().downloadLogCollect;
        if (downloadLogCollect != null) {
            String cdnIp = LoginUserManager.getInstance().downloadCdnIp;
            downloadLogCollect.cdnIp_a_1 = cdnIp == null ? "" : cdnIp;
            downloadLogCollect.save();
        }
    }
}
