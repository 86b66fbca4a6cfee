/*
 * Reconciles the saved download records with the download manager and then starts the remembered
 * download or the first suitable one. Records come from PumpkinGlobal's mloadOperator. Each state
 * change is set on the in-memory record and also written back through updateState, keyed by the
 * download URL. mobileNetDownloadUI only moves records that are in state 1, either to 2 or to 4.
 * startDownload re-queues state-8 records while the manager is busy; otherwise it corrects states
 * from file and byte sizes, retries records in states 6, 7 and 8, registers a fail listener, and
 * hands a record to DownloadManager.download.
 */
package com.belrafen.cinema.pad.utils;

import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.io.File;
import java.util.List;

public class CheckUpdateUtils {
    /**
     * Shared instance, created by getInstance on its first call.
     */
    static CheckUpdateUtils instance;

    public static CheckUpdateUtils getInstance() {
        if (instance == null) instance = new CheckUpdateUtils();
        return instance;
    }

    /**
     * Walks every record but touches only those in state 1, so records in any other state keep
     * their state here.
     */
    public void mobileNetDownloadUI() {
        List<VideoDownloadInfo> downloadInfos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
        if (downloadInfos != null && downloadInfos.size() > 0)
            for (VideoDownloadInfo downloadInfo : downloadInfos) {
                // For example, fileSize 1000 with downloadSize 400 gives state 2, and 1000 with
                // 1000 gives 4. A record with 0 and 0, or with more bytes than its size, matches
                // neither branch and stays at 1.
                if (downloadInfo.getState() == 1
                        && downloadInfo.downloadSize < downloadInfo.fileSize) {
                    downloadInfo.setState(2);
                    PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 2);
                } else if (downloadInfo.getState() == 1
                        && downloadInfo.downloadSize == downloadInfo.fileSize
                        && downloadInfo.fileSize > 0) {
                    downloadInfo.setState(4);
                    PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 4);
                }
            }
    }

    /**
     * Takes one of two paths depending on whether DownloadManager reports a download already
     * running. Only the idle path corrects states and may start a download.
     */
    public void startDownload() {
        if (DownloadManager.getInstance().isDownloading) {
            List<VideoDownloadInfo> downloadInfos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
            if (downloadInfos != null && downloadInfos.size() > 0)
                for (VideoDownloadInfo downloadInfo : downloadInfos) {
                    if (downloadInfo.getState() == 8) {
                        // The space check is asked for the bytes still missing, fileSize minus
                        // downloadSize; for example, 500 and 200 asks for 300. A record that
                        // passes goes back to state 0, and one that fails stays at 8.
                        if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), (downloadInfo.getFileSize() - downloadInfo.getDownloadSize()))) {
                            downloadInfo.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 0);
                        }
                    }
                }
        } else {
            // URL of the remembered download. Null or empty means none was stored, and the
            // fallback order further down is used instead.
            String last_download_url = SPUtils.getInstance().getString("DOWNLOAD_MOVIE_TAG");
            List<VideoDownloadInfo> downloadInfos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
            //修正数据
            //如果已经下载完成，则修正状态为已完成
            if (downloadInfos != null)
            for (VideoDownloadInfo downloadInfo : downloadInfos) {
                // Records with no save file on disk are skipped by this pass and the next one, so
                // their states are not corrected here.
                File file = downloadInfo.saveFile;
                if (file == null || !file.exists()) {
                    continue;
                }
                // A positive size reached or passed by the downloaded bytes counts as done;
                // fileSize 1000 with downloadSize 1000 or 1001 becomes 4.
                if (downloadInfo.fileSize != 0 && downloadInfo.fileSize <= downloadInfo.downloadSize) {
                    if (downloadInfo.state != 4) {
                        downloadInfo.state = 4;
                        PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.downloadUrl, 4);
                    }
                }
            }

            //检测
            if (downloadInfos != null)
            for (VideoDownloadInfo downloadInfo : downloadInfos) {
                File file = downloadInfo.saveFile;
                if (file == null || !file.exists()) {
                    continue;
                }
                // This test is the exact opposite of the one in the pass above, so for a record
                // with a file on disk the two passes agree. Size 0, or fileSize 1000 with
                // downloadSize 600, turns a state-4 record back to 0.
                if ((downloadInfo.fileSize != 0 && (downloadInfo.fileSize > downloadInfo.downloadSize)) || downloadInfo.fileSize == 0) {  //未下载完成但状态不对的
                    if (downloadInfo.state == 4) {
                        downloadInfo.state = 0;
                        PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.downloadUrl, 0);
                    }
                }
            }
            // A new DownloadFailListener bound to this instance is registered on every idle call,
            // before any download below is started.
            DownloadManager.getInstance().setOnDownloadFailListener(new DownloadFailListener(this));
            if (downloadInfos != null && downloadInfos.size() > 0) {
                // Retry pass: with enough space for the missing bytes, states 8 and 7 go to 0 and
                // state 6 goes to 1. Each record changes at most once, since no branch sets a
                // state that a later branch tests.
                for (VideoDownloadInfo downloadInfo : downloadInfos) {
                    if (downloadInfo.getState() == 8) {
                        if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), (downloadInfo.getFileSize() - downloadInfo.getDownloadSize()))) {
                            downloadInfo.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 0);
                        }
                    }
                    if (downloadInfo.getState() == 7) {
                        if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), (downloadInfo.getFileSize() - downloadInfo.getDownloadSize()))) {
                            downloadInfo.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 0);
                        }
                    }
                    if (downloadInfo.getState() == 6) {
                        if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), (downloadInfo.getFileSize() - downloadInfo.getDownloadSize()))) {
                            downloadInfo.setState(1);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 1);
                        }
                    }
                }

                //上次缓存的视频，继续下载
                if (last_download_url != null && !"".equals(last_download_url)) {
                    // Other records in state 1 are set to 0. The remembered record is restarted
                    // unless it is in state 2 or 4 or the space check for its missing bytes fails.
                    for (VideoDownloadInfo downloadInfo : downloadInfos) {
                        //其他数据置不是上次下载文件
                        if (!downloadInfo.getDownloadUrl().equals(last_download_url) && downloadInfo.getState() == 1) {
                            downloadInfo.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 0);
                        }
                        //对于上次下载未完成
                        if (downloadInfo.getDownloadUrl().equals(last_download_url)) {
                            if ((downloadInfo.getState() != 2) && (downloadInfo.getState() != 4)) {
                                if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), (downloadInfo.getFileSize() - downloadInfo.getDownloadSize()))) {
                                    DownloadManager.getInstance().download(downloadInfo);
                                }
                            }
                        }
                    }

                } else {    //上次未存储
                    // Without a remembered URL, one record is picked by state in this order: the
                    // first in state 1, else the first in 6, else the first in 0, else the first
                    // in 8. Each search returns at its first match even when the space check
                    // fails, so later records are not tried. A state-6 record that had enough
                    // space was already moved to 1 above, so it is found by this first search.
                    for (VideoDownloadInfo downloadInfo : downloadInfos) {
                        if (downloadInfo.getState() == 1) {
                            String url = downloadInfo.getDownloadUrl();
                            if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), (downloadInfo.getFileSize() - downloadInfo.getDownloadSize()))) {
                                // Cancel runs before download, so the record is restarted rather
                                // than simply queued.
                                DownloadManager.getInstance().cancel(100, downloadInfo);
                                DownloadManager.getInstance().download(downloadInfo);
                            }
                            return;
                        }
                    }
                    if (last_download_url != null && !"".equals(last_download_url)) {
                        //其他数据置不是上次下载文件
                        for (VideoDownloadInfo downloadInfo : downloadInfos) {
                            if (downloadInfo.getState() == 1 && (!downloadInfo.getDownloadUrl().equals(last_download_url))) {
                                downloadInfo.setState(0);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 0);
                            }
                        }
                    } else {
                        for (VideoDownloadInfo downloadInfo : downloadInfos) {
                            if (downloadInfo.getState() == 6) {
                                String url = downloadInfo.getDownloadUrl();
                                if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), (downloadInfo.getFileSize() - downloadInfo.getDownloadSize()))) {
                                    DownloadManager.getInstance().download(downloadInfo);
                                }
                                return;
                            }
                        }
                        if (last_download_url == null || "".equals(last_download_url)) {
                            for (VideoDownloadInfo downloadInfo : downloadInfos) {
                                if (downloadInfo.getState() == 0) {
                                    String url = downloadInfo.getDownloadUrl();
                                    if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), (downloadInfo.getFileSize() - downloadInfo.getDownloadSize())))
                                        DownloadManager.getInstance().download(downloadInfo);
                                    return;
                                }
                            }
                        }
                    }
                    // Reached only when no record is in state 1, 6 or 0.
                    if (last_download_url == null || "".equals(last_download_url)) {
                        for (VideoDownloadInfo downloadInfo : downloadInfos) {
                            if (downloadInfo.getState() == 8) {
                                String url = downloadInfo.getDownloadUrl();
                                if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), (downloadInfo.getFileSize() - downloadInfo.getDownloadSize())))
                                    DownloadManager.getInstance().download(downloadInfo);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
