/*
 * Carries the play URL, decode type, definition and source movie id for one playback. The
 * constructor sets the three strings to empty and decodeType to 0, the setters overwrite them, and
 * toMap copies the four current values into a new HashMap keyed by the field names.
 */
package com.belrafen.cinema.pad.entity.persioncenter.cdndata;

import java.util.HashMap;
import java.util.Map;

/**
 * 存放播放的电影播放地址的数据信息类
 * ================================================
 */

public class MoviceInfo {

    private String playUrl;
    private int decodeType;
    private String definition;
    private String sourceMovieId;

    /**
     * Setters accept null, so these empty defaults hold only until a caller passes null.
     */
    public MoviceInfo() {
        playUrl = "";
        decodeType = 0;
        definition = "";
        sourceMovieId = "";
    }

    public int getDecodeType() {
        return decodeType;
    }

    public String getDefinition() {
        return definition;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getSourceMovieId() {
        return sourceMovieId;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSourceMovieId(String sourceMovieId) {
        this.sourceMovieId = sourceMovieId;
    }

    /**
     * 转换成map对象
     */
    public Map<String, Object> toMap() {
        // A new map on each call, so changing it leaves this object untouched; decodeType is
        // stored boxed as an Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("playUrl", playUrl);
        map.put("decodeType", decodeType);
        map.put("definition", definition);
        map.put("sourceMovieId", sourceMovieId);
        return map;
    }

    @Override
    public String toString() {
        // String fields appear in single quotes here; decodeType does not.
        return "MoviceInfo{" +
                "playUrl='" + playUrl + '\'' +
                ", decodeType=" + decodeType +
                ", definition='" + definition + '\'' +
                ", sourceMovieId='" + sourceMovieId + '\'' +
                '}';
    }
}
