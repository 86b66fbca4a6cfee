/*
 * Integer codes shared across the download code: 0 to 4 name the states of a download from waiting
 * through finished, and 5 to 13 are notice codes for deletions, network changes, low storage,
 * pause-all and exit.
 */
package com.belrafen.cinema.pad.moviedownload;

/**
 * 下载需要使用的变量
 */
public class DownloadConstant {

    /**
     * 监听变量值的定义
     */
    public static final int DOWNLOAD_WAITTING = 0;
    public static final int DOWNLOAD_START = 1;
    public static final int DOWNLOAD_PAUSE = 2;
    public static final int DOWNLOAD_ERROR = 3;
    public static final int DOWNLOAD_FINISH = 4;

    /**
     * 从DownloadHandler类中发送给handler 提示刷新列表页面的通知，提示删除某一条下载
     */
    public static final int DOWNLOADING_FILE_DELETEED = 5;
    public static final int START_NETWORK_CHANGE_TO_MOBILE_OR_NONET = 6;
    public static final int SYSTEM_SPACE_NOT_ENOUGH = 7;
    public static final int WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET = 8;

    /**
     * 下载的全部视频
     */
    public static final int DOWNLOADING_DELETE = 9;

    /**
     * 删除等待队列中的全部
     */
    public static final int DOWNLOADING_ALL_DELETE = 10;

    /**
     * 删除全部缓存下来的影片
     */
    public static final int DELETE_ALL_CACHE_MOVIE = 11;

    public static final int DOWNLOAD_ALL_PAUSE = 12;

    public static final int DOWNLOAD_EXIT = 13;


}
