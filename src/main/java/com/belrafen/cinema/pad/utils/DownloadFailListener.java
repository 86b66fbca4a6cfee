/*
 * Download-failure listener for CheckUpdateUtils. Its onFail does nothing, so a failed download
 * gets no reaction here.
 */
package com.belrafen.cinema.pad.utils;

import com.belrafen.cinema.pad.moviedownload.DownloadManager;

class DownloadFailListener implements DownloadManager.OnDownloadFailListener {
    final CheckUpdateUtils utils;

    DownloadFailListener(CheckUpdateUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onFail() {

    }
}
