/*
 * Mutable state of one download task, kept in public fields with matching accessors so it can be
 * filled from the database or updated during a transfer. setFullDir is the only setter with a side
 * effect, because it also rebuilds saveFile from the path. The class is Serializable, so the File
 * and every other field are serialized with it.
 */
package com.belrafen.cinema.pad.moviedownload.entity;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 一个下载任务的通用信息：地址、保存位置、大小、进度、速度与状态
 */
public class DownloadInfo implements Serializable {

    /**
     * 数据库主键
     */
    public int _id;

    /**
     * 下载地址，同时是任务的唯一标识
     */
    public String downloadUrl;

    /**
     * 文件名与保存的完整路径
     */
    public String fileName;
    public File saveFile;
    /**
     * The only private field, so it is set only through setFullDir, which also refreshes saveFile.
     */
    private String fullDir;

    /**
     * 文件总大小与已下载大小（字节）
     */
    public long fileSize;
    /**
     * Progress is downloadSize over fileSize, e.g. 25 MB of 100 MB is 25%, and a fileSize of 0
     * must be checked before dividing.
     */
    public long downloadSize;

    public int block;

    /**
     * 下载速度（KB/s）
     */
    public int speed;

    /**
     * 下载状态
     */
    public int state;

    /**
     * 保存位置：0 内置存储，其他为SD卡
     */
    public int moviePathType;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getSaveFile() {
        return saveFile;
    }

    public void setSaveFile(File saveFile) {
        this.saveFile = saveFile;
    }

    public String getFullDir() {
        return fullDir;
    }

    /**
     * 同时更新保存文件，使从数据库读出的任务也能找到文件
     */
    public void setFullDir(String fullDir) {
        this.fullDir = fullDir;
        // A null or empty path leaves saveFile unchanged, so an earlier file reference stays while
        // fullDir becomes empty.
        if (!TextUtils.isEmpty(fullDir)) {
            this.saveFile = new File(fullDir);
        }
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMoviePathType() {
        return moviePathType;
    }

    public void setMoviePathType(int moviePathType) {
        this.moviePathType = moviePathType;
    }
}
