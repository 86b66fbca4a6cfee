/*
 * Serial season data: episode counts in int and string forms, the episode list, download qualities
 * and seed status.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 类描述：新版影片详情的播放详情页的实体类
 */
public class MovieSeasonEntity extends BaseEntity {

    public String movie_name;                       // 影片名称
    public int movie_id;                 // 影片 id
    public int movie_total_number; //连载影片总集数
    /**
     * Each count has a parallel _str field, so the number and its display text arrive separately.
     */
    public String movie_total_number_str;
    public int movie_update_number;//连载影片更新集数
    public String movie_update_number_str;
    public int movie_season_now_number;
    public String movie_season_now_number_str;
    public List<MovieSeriesEntity> movie_series_list; //连载影片列表

    public List<MovieDownloadRate> movie_download_resolution_list; //下载清晰度列表
    public int seed_movie_status_int;           // 种子影片状态  0 付费影片，1 种子首映状态，2 种子点播状态
    public String need_seed_desc_str;           // 影片信息描述
    public  String play_desc;  //影片上下架时间


    public boolean isEmpty; // 列表都没图片了 就设个标志

    /**
     * Returns a new empty MovieSeriesEntity on each call, not an item from movie_series_list.
     */
    public MovieSeriesEntity getMovieSeriesEntity(){
        return new MovieSeriesEntity();
    }

}
