package com.belrafen.cinema.pad.entity.expire;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * One film in the ExpireResult.content list.
 */
public class ExpireEntity extends BaseEntity {


    public String desc_button;//描述按钮
    public String need_seed_desc_str;//需要颗种子描述
    public int exchange_status_int;//是用兑换   1为兑换
    public int seed_movie_status_int;// 是否兑换种子描述 （1:兑换 0:未兑换）
    /**
     * Codes 1 to 3 differ from the 0/1 codes of seed_movie_status_int, so do not mix them.
     */
    public int movie_status_int;//电影种子描述状态 （1:已付费 2:已兑换 3:未兑换）
    public String effect_time_desc;//有效时间描述
    public String need_seed_number_str;//需要种子数目（未转义时候的数据）
    public int movie_id;//影片Id
    public String movie_title;//影片标题
    public String movie_image_url;//影片图片
    public String movie_name;//影片名称
    public String movie_horizontal_pic_str;//横版图地址URL
    public String movie_introduce_str;//电影简介
    public String movie_country;//影片地区
    public String movie_category;//影片种类
    public String movie_degree;
    public String trailler_id;
    public String movie_year;//年份
    public int movie_watch_count;//观看数目
    /**
     * An int flag, unlike the boolean status fields below.
     */
    public int is_user_favorite;//是否已收藏
    public String clip_comment_count;//短视频的评论
    public String clip_watch_count;//短视频观看数
    public String clip_share_count;//短视频分享数
    public boolean drm_status;    //是否开启过密钥功能
    public boolean playback_speed_status;//是否播放速率
    public boolean due_user_status;//该用户是否到期
}
