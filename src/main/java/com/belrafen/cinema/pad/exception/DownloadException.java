/*
 * Signals a download failure tagged with an integer code from the constants below; the code is
 * kept in a field for callers and also embedded in the message. The message is built from a fixed
 * prefix and the code and, when detail text is given, a separator followed by that text.
 */
package com.belrafen.cinema.pad.exception;

/**
 * 下载自定义的异常类
 */
public class DownloadException extends BaseException {

    private static final long serialVersionUID = 1L;

    /**
     * 服务器接口链接异常码
     */
    public static final int DOWNLOAD_SERVER_CONNECT_EXCEPTION = 100;
    private static final String errorCodePrefix = "异常码：";

    /**
     * 获取当前影片的文件长度异常
     */
    public static final int DOWNLOAD_GET_FILE_INFO_EXCEPTION = 200;


    /**
     * 正在下载时删除
     */
    public static final int DOWNLOAD_ING_FIlE_DELETEED = 400;


    /**
     * 本地系统空间不足抛出异常
     */
    public static final int STATE_SYSTEM_SPACE_NOT_ENOUGH = 300;

    public static final int DOWNLOAD_VIDEO_CASE_EXCEPTION = 500;
    public static final int DOWNLOAD_URL_EMPTY_EXCEPTION = 600;
    public static final int DOWNLOAD_WIFI_CONNECT_NOT_LOGIN_EXCEPTION = 700;

    /**
     * 获得下载bean异常
     */
    public static final int DOWNLOAD_GET_DOWNCALLS_EXCEPTION = 800;


    private static final String exceptionInfoSeparator = " \n exception info ";
    /**
     * -1 表示无异常
     */
    private int exceptionType = -1;

    /**
     * @param exceptionType
     *            异常类型
     * @param exceptionInfo
     *            异常信息
     */
    public DownloadException(int exceptionType, String exceptionInfo) {
        // With code 600 and info "x", the message is the prefix, then 600, then the separator,
        // then x.
        super(errorCodePrefix + exceptionType + exceptionInfoSeparator + exceptionInfo);
        // exceptionType starts at -1 but both constructors overwrite it, so getExceptionType
        // returns whatever code was passed in.
        this.exceptionType = exceptionType;
    }

    /**
     * @param exceptionType
     *            异常类型
     */
    public DownloadException(int exceptionType) {
        // Nothing follows the code here, so the message ends right after it.
        super(errorCodePrefix + exceptionType);
        this.exceptionType = exceptionType;
    }

    public int getExceptionType() {
        return exceptionType;
    }

}
