package com.belrafen.cinema.pad.entity.shortmovie;

/**
 * 精彩内容的 请求实体
 */

public class SplendidEntityRespon{
    /**
     * short_video_id : 精彩内容id
     * user_id :  用户id
     * platform : 平台
     * app_version : app 版本
     * channel : app 渠道
     * ip : ip 地址
     */

    public int short_video_id;
    /**
     * Ints default to 0 and strings to null when they are not set before sending.
     */
    public int user_id;
    public int platform;
    public String app_version;
    public String channel;
    public String ip;
}
