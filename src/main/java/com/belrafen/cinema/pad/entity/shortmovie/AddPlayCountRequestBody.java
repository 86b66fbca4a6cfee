/*
 * Serializable request body of four String fields with plain getters and setters. It adds no
 * defaults and no null handling.
 */
package com.belrafen.cinema.pad.entity.shortmovie;

import java.io.Serializable;

/**
 * 请求体
 */

public class AddPlayCountRequestBody implements Serializable {

    /**
     * 小视频完成后增加一次片段播放量
     */
    private String user_id;
    /**
     * Unlike the string getters in WalletInfoEntity, these getters return null for a field that
     * was never set, not an empty string.
     */
    private String clip_id;
    private String movie_id;
    private String type;

    public String getClip_id() {
        return clip_id;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setClip_id(String clip_id) {
        this.clip_id = clip_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
