package com.belrafen.cinema.pad.utils;

/**
 * Resolves the CDN ip of the download url off the calling thread, for the download log.
 */
class DownloadCdnResolveTask implements Runnable {

    final String downloadUrl;

    DownloadCdnResolveTask(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        DataUtils.resolveDownloadCdnIp(downloadUrl);
    }
}
