/*
 * A serializable description of one playback request that travels as one object from host to
 * provider to player. Only sid, data, tag, extraStr, region and startPos have setters here; uri,
 * assetsPath, rawId and extra are read-only in this class.
 */
package com.belrafen.base.player.entity;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What to play: an address (data), or a VOD id (tag) with its play auth (extraStr) and region,
 * plus the position to start from.
 */
public class DataSource implements Serializable {

    private String sid;
    private String data;
    private String tag;
    /**
     * Transient because Uri is not Serializable, so it comes back null after a serialization round
     * trip.
     */
    private transient Uri uri;
    private String assetsPath;
    /**
     * -1 marks no raw resource, since Android resource ids are positive.
     */
    private int rawId = -1;
    private HashMap<String, String> extra;
    private String extraStr;
    private String region;
    /**
     * AVPlayer narrows this to int when it starts playback, so it passes through unchanged only
     * within int range.
     */
    private long startPos;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Uri getUri() {
        return uri;
    }

    public String getAssetsPath() {
        return assetsPath;
    }

    public int getRawId() {
        return rawId;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public String getExtraStr() {
        return extraStr;
    }

    public void setExtraStr(String extraStr) {
        this.extraStr = extraStr;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public long getStartPos() {
        return startPos;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }
}
