/*
 * Serializable holder for one download's URL, file name, progress, total size and integer state,
 * filled in through setters. The URL can only be given through the one-argument constructor, since
 * there is no setter for it.
 */
package com.belrafen.cinema.pad.download.entity;

import java.io.Serializable;

public class BaseDownInfo implements Serializable {
    /**
     * A negative total marks a failed lookup, so it cannot be confused with any real size of zero
     * or more.
     */
    public static final long TOTAL_ERROR = -1;//获取进度失败
    private String url;
    private String fileName;
    private long progress;
    private long total;
    private int state;

    public String getFileName() {
        return fileName;
    }

    public long getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public long getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public BaseDownInfo(String url) {
        this.url = url;
    }
    public BaseDownInfo() {
    }
}
