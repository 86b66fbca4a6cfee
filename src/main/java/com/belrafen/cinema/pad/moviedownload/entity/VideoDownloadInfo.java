/*
 * Plain data holder that extends DownloadInfo with the per-video fields of a downloaded film or
 * series: counts and sizes of downloaded episodes, playback positions, descriptive text, season
 * and episode identifiers, and screen-state flags. It has no logic of its own. Every field is
 * public and mutable, and starts at Java's default of 0, false or null until other code assigns
 * it.
 */
package com.belrafen.cinema.pad.moviedownload.entity;

/**
 *  描述：下载一个视频时本身的信息体
 */

public class VideoDownloadInfo extends DownloadInfo {
    /**
     * 含有多少个剧目集
     */
    public int isDownloadTeleplayNum;

    /**
     * 含有多少个未完成的剧集
     */
    public int isNotFinishNum ;

    /**
     * 已下载完成的剧集所占的所有空间大小
     */
    public long isDownloadTeleplaySize ;

    public boolean isWatch ;
    public boolean isDelete ;
    public boolean isRedact ;

    /**
     * 下载页面--视频集数，电影里面的版本
     */
    public int is_type ;

    public String movieImageUrl ;

    /**
     * 电影所有时长
     */
    public long movielength ;

    /**
     * 已播放多少时长
     */
    public long playlength ;

    /**
     * These text fields are kept as given; movie_score is a String, not a number, so any sorting
     * or maths on it needs a parse first.
     */
    public String name ;
    public String content ;
    public String area ;
    public String year ;
    public String director ;
    public String actor ;
    public String movie_score ;
    /**
     * hasSaw is an int rather than a boolean, so readers compare it with numbers instead of
     * testing it directly.
     */
    public int hasSaw ;
    public String language ;
    /**
     * 是否收藏过
     */
    public boolean isCollect ;

    /**
     * 是否VIP电影
     */
    public int vipMovie ;
    /**
     * 芯片显示
     */
    public String chipRate ;
    /**
     * 恐怖指数
     */
    public String terrorismIndex ;

    /**
     * 电影url加密字段1
     */
    public String extrac ;

    /**
     * 电影url加密字段2
     */
    public String extrak ;

    /**
     * 记录选择了第几个电影
     */
    public int teleplayIndex ;

    /**
     * 记录服务器新的电影数目
     */
    public int tvsetsnumber ;

    /**
     * 临时记录电影集数,去跟缓存的集数比较看是否更新过
     */
    public int updateTvsetsnumber ;

    public String phone ;

    /**
     *  影片ID
     */
    public int video_id ;

    //记录这一部电影集数(区分电视剧，电影)
    public int season_counts ;

    //那第几个电视剧下载
    public int season_number ;

    //电视剧节目（第一季，加长版）
    public String season_name ;

    //记录正在操作哪一部电影
    public int season_id ;

    //记录正在操作哪一集
    public int teleplay_episode_id ;

    //列表图
    public String teleplay_episode_image_url ;

    //是否显示播放记录（无缓存情况下判断）
    public int movie_season_is_show ;

    /**
     * 跳过片头时间点
     */
    public long movie_start_subtitles_end_position;

    /**
     * 跳过片尾时间点
     */
    public long movie_end_subtitles_start_position;

}
