/*
 * One item of a category detail listing. It carries movie metadata, count strings and client-side
 * playback state. It plugs into the player by mapping movie_id, movie_name, movie_duration and
 * movie_type onto the PumpkinDataInterface getters. The data source and the type checks come from
 * BasePumpkinData.
 */
package com.belrafen.cinema.pad.entity.shortmovie;

/**
 * 重构 分类主页的 分类详情
 */

public class RenewCategoryDetail extends BasePumpkinData {
    /**
     * 影片 id
     */
    public int movie_id;
    /**
     * 是否被喜爱
     */
    public int is_user_favorite;
    /**
     * 影片分类导演
     */
    public String movie_director;
    /**
     *  影片分类演员
     */
    public String movie_actor;
    /**
     * 角标 "免费"
     */
    public String movie_degree;
    /**
     * 影片名称
     */
    public String movie_name;
    /**
     * 播放时间
     */
    public int movie_duration;
    /**
     * 影片分类介绍
     */
    public String movie_desc;
    /**
     * 地区
     */
    public String movie_country;
    /**
     * 电影评分
     */
    public String movie_score;
    /**
     *  种类 电影是"mytag", 电视剧的type
     */
    public String movie_category;
    /**
     * 预告片id
     */
    public String trailler_id;
    /**
     * 年份
     */
    public String movie_year;
    public String categoryId;

    /**
     * "pic_backgroud_color":{"color":"#DC2040"
     * 增加背景颜色字段
     */
    public String pic_backgroud_color;

    //     0电影，1预告添，2vip个人中心 3小视频(新增)
    public int movie_type;
    //影片 => 预告添0，长视频1，电影备份2，直播3，小视频4
    public int item_type;

    /**
     * Watch, comment and share counts are strings, so any arithmetic on them needs parsing first.
     */
    public String clip_watch_count;
    /**
     * 评论次数
     */
    public String clip_comment_count;
    /**
     * 片段分享的次数
     */
    public String clip_share_count;



    ///////////////////////下面三个字段目前分类主页不存在//////////////////////////////
    public String movie_cover_image_url;
    /**
     * 影片标题
     */
    public String movie_title;
    public String movie_index;
    ///////////////////////上面三个字段目前分类主页不存在//////////////////////////////

    ///////////////////以下字段暂时为求片列表的字段保留///////////////////
    /**
     * 横版电影图片
     */
    public String movie_horizontal_pic_str;
    /**
     * 竖版宣传封面
     */
    public String movie_introduce_pic_str;
    /**
     * 预告图片
     */
    public String prevue_title_pic_str;
    /**
     * 电影是否上下架
     */
    public int movie_status_int;
    /**
     * 豆瓣id
     */
    public String movie_introduce_str;
    //  ///////////////////以上字段暂时为求片列表的保留的字段///////////////////

    public boolean isPlay;//防止点击两次，开启多个播放器
    //TODO 记录播放进度和观看历史
    public long watchHistory;
    public int watchPosition;


    /**
     * The int movie_duration is widened to long; an unset field reads as 0.
     */
    @Override
    public long getMovieDuration() {
        return movie_duration ;
    }

    @Override
    public int getMovieId() {

        return  movie_id;
    }

    @Override
    public String getMovieName() {
        return  movie_name;
    }

    /**
     * movie_type drives the inherited isSeries: any value but 1 reports a series, so 3 returns
     * true. item_type is a separate code and is not consulted by any method here.
     */
    @Override
    public int getMovieType() {
        return movie_type;
    }



}
