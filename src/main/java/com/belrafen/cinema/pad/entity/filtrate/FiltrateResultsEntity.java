package com.belrafen.cinema.pad.entity.filtrate;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 影片
 */
public class FiltrateResultsEntity extends BaseEntity {


    public String movie_index;//movie_index
    public String movie_image_url;//海报
    public String movie_score;//分数
    public String movie_name;
    public String need_seed_number_str;//颗种子
    /**
     * movie_id is an int while movie_index and trailler_id are Strings.
     */
    public int movie_id;//movie_id
    public int exchange_status_int;//兑换状态
    public String movie_year;//movie_year
    public String effect_time_desc;//10月1日-10月31日    全年有效  永远有效描述
    public int seed_movie_status_int;//1是需要兑换
    public int movie_watch_count;//观看数
    /**
     * Here 3 means free, whereas in ExpireEntity 3 means not exchanged, so the same code differs
     * per class.
     */
    public int movie_status_int;// 影片种子状态  只保留1 (1:已付费即需要兑换  2:已兑换  3:免费)
    public String trailler_id;//trailler_id
    public String need_seed_desc_str;//种子描述
    public String movie_title;//title
}
