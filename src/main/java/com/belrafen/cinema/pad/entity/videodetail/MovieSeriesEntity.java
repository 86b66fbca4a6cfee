package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 类描述：新版影片详情的选集
 */
public class MovieSeriesEntity extends BaseEntity {
    public String movie_desc;//  影片简介
    public int movie_id;    // 影片 id
    public String movie_name;// 影片名字
    /**
     * The episode number as display text, with movie_number holding the same episode as an int.
     */
    public String movie_number_str;//影片的第多少集
    public int movie_number;
    public String need_seed_desc_str; //种子影片所需信息描述
    public String movie_image_url;//图片
    public int seed_movie_status_int; //种子影片状态 0 付费影片，1 种子首映状态，2 种子点播状态
    public int movie_download_state;        // 电影的下载状态
    public List<MovieDownloadEntity> movie_download_url_list; //下载地址列表
    /**
     * A long, matching the duration in MovieDetailEntity.
     */
    public long movie_duration; // 影片时长
    public List<MovieUrlResult.MovieDotEntity> movie_url_dot; // 影片打点列表

    /**
     * Set on the client only, false until this episode is marked as played.
     */
    public  boolean isPlay; //是否已经播放过
}
