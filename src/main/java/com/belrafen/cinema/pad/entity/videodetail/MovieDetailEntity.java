/*
 * Movie detail data for the detail page: descriptive fields, payment and seed status, download and
 * dot lists, and a season list for serials. The four share flags are private with plain getters
 * and setters, unlike the public fields around them.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 类描述：新版影片详情页面的实体
 */
public class MovieDetailEntity extends BaseEntity {

    /**
     * Private, so outside code reads them through the isShare_ getters and writes through the
     * setShare_ setters; each defaults to false.
     */
    private boolean share_collection_status; //是否显示收藏
    private boolean share_circle_of_friends_status;//微信朋友圈
    private boolean share_wechat_status;   //微信好友
    private boolean share_weibo_status;    //微博分享

    public String goods_key;
    public String movie_director;  // 导演
    public String movie_category;  // 分类
    public String movie_desc;      //影片的详情描述
    public String movie_image_url; //影片的图片地址
    public String movie_logo_image_url; //影片的logo地址
    public String movie_horizontal_pic;
    public String movie_horizontal_pic_str;//长图
    public String movie_degree;      //影片的分型
    public String movie_score;      //影片的评分
    public String movie_year;       //影片的年份
    public String movie_dark;
    public String movie_country;    //影片所在的国家
    public String movie_deluxe_tag; //高清
    public String movie_cover_image_url; // 影片封面图 URL
    public String movie_name;       //影片的名字
    public String movie_name_english; //影片名字的英文名
    public int movie_id;            //影片的id
    public String movie_actor;      //影片的主演
    public int collect_status;
    /**
     * Inverted encoding: 0 means already exchanged and 1 means not exchanged.
     */
    public int exchange_status_int;     // 是否已被兑换 0 已被兑换  1 未被兑换
    public int seed_movie_status;
    public int seed_movie_status_int;   // 种子影片状态  0 收费，1 种子首映，2 种子点播
    public int movie_season_is_show; // 是否显示连载详情按钮status=1为显示  status=其他为不显示
    public String movie_season_number_str; //电影的更新集数或总集数
    /**
     * Initialized to false, so it stays false unless set after the object is filled.
     */
    public boolean isShowPlayIcon = false;      // 是否显示播放的icon
    public String movie_season_number;
    public String need_seed_desc_str;
    public String stage_photo; //剧照
    public String play_desc;
    public String pad_movie_info_image_url_str;         //  影片描述图
    /**
     * Each entry is one payment option; default_status 1 marks the default and priority orders
     * them.
     */
    public List<GoodsPaidListEntity> demand_movie_type_list; // 影片付费列表对象
    public int movie_type; // 影片类型 0 单片 1 连续剧
    public int user_movie_like; // 用户是否喜欢当前影片 1 喜欢 0 不喜欢
    public int is_user_favorite;//是否收藏

    /**
     * long here, while several list entities hold duration as int.
     */
    public long movie_duration; // 影片时长
    public String movie_title;

    public int movie_download_state;
    public String movie_download_image_url;
    public int movie_number;
    /**
     * Download entries carry media_type to tell movie, trailer and subtitle media apart.
     */
    public List<MovieDownloadEntity> movie_download_url_list; //电影下载回来的地址
    public String need_seed_desc;
    public String trailler_id; //预告片的id

    /**
     * The play-address response also reports this, as MovieUrlEntity.drm_status.
     */
    public boolean drm_status; //该影片是否有 DRM 保护

    /**
     * Reuses the inner dot type from MovieUrlResult; each entry pairs a time with a name.
     */
    public List<MovieUrlResult.MovieDotEntity> movie_url_dot;

    // 连载影片可能会有的属性 Start =================================================================
    public List<MovieSeasonEntity> movie_season_list;

    /**
     * Returns a new empty MovieSeasonEntity on each call; it does not read movie_season_list.
     */
    public MovieSeasonEntity getMovieSeasonEntity() {
        return new MovieSeasonEntity();
    }

    // 连载影片可能会有的属性 End ===================================================================

        public boolean isShare_collection_status() {
        return share_collection_status;
    }

    public boolean isShare_circle_of_friends_status() {
        return share_circle_of_friends_status;
    }

    public boolean isShare_wechat_status() {
        return share_wechat_status;
    }

    public boolean isShare_weibo_status() {
        return share_weibo_status;
    }

    public void setShare_collection_status(boolean share_collection_status) {
        this.share_collection_status = share_collection_status;
    }

    public void setShare_circle_of_friends_status(boolean share_circle_of_friends_status) {
        this.share_circle_of_friends_status = share_circle_of_friends_status;
    }

    public void setShare_wechat_status(boolean share_wechat_status) {
        this.share_wechat_status = share_wechat_status;
    }

    public void setShare_weibo_status(boolean share_weibo_status) {
        this.share_weibo_status = share_weibo_status;
    }
}
