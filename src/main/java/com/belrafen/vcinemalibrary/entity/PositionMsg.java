/*
 * Marks a channel's playback position by the timestamp at which play began.
 */
package com.belrafen.vcinemalibrary.entity;

/**
 * 定位信息，一个用来标识出视屏播放位置
 */
public class PositionMsg {
    public long start_play_timestamp;            //	开始播放时间
    public String channel_id;        //	频道号
}
