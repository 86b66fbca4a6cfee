package com.belrafen.cinema.pad.entity.shortmovie;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 精彩内容的体
 */

public class SplendidEntity extends BaseEntity {

    /**
     * short_video_id : 精彩内容id
     * short_video_name : 精彩内容名称
     * short_video_image : 精彩内容图片
     * short_video_play_count : 精彩内容播放次数
     * short_video_play_url : 精彩内容资源路径
     * short_video_index : 精彩内容分集名称
     * short_video_size : 精彩内容文件大小
     * short_video_duration : 精彩内容文件时长
     * movie_id :关联影片id
     * movie_name :关联影片名称
     * initial_play_count : 初始播放量 精彩内容列表 返回这个字段
     */
    public boolean isShow  = true;//判断是否在播放精彩集的时候是否显示精彩集列表
    /**
     * isShow starts true and netTag starts at 0, the normal case.
     */
    public int short_video_id;
    public String short_video_name;
    public String short_video_image;
    public int short_video_play_count;
    public String short_video_play_url;
    public String short_video_index;
    public String short_video_size;
    /**
     * Size and duration arrive as strings and need parsing before any arithmetic.
     */
    public String short_video_duration;
    public int movie_id;
    public String movie_name;
    public int initial_play_count;
    /**
     * 0电影，1预告添，2vip个人中心 3小视频
     */
    public int movie_type;


    public long playLength;//用来播放时缓存进入精彩集时影片进度
    public int netTag = 0 ;//传过来的网络编码,0为正常，1为缓存,2为精彩集

}
