/*
 * A recorded voice clip waiting for upload, pairing its file path with its length in whole seconds
 * as an int.
 */
package com.belrafen.cinema.pad.entity.livevoice;

import java.io.Serializable;

/**
 * 待上传的一段语音：文件路径与时长（秒）
 */
public class PostVoiceFileBean implements Serializable {

    private String path;
    private int length;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
