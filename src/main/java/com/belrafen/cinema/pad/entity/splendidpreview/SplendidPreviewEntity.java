package com.belrafen.cinema.pad.entity.splendidpreview;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 精彩预告影片列表项实体
 *
 * 字段通过 Gson 自动映射（JSON key 与字段名一致）：
 * - pic_backgroud_color: 字段名即 JSON key，不可改
 */
public class SplendidPreviewEntity extends BaseEntity {

    /** 影片 ID */
    public int movie_id;

    /** 影片名称 */
    public String movie_name;

    /** 影片导演 */
    public String movie_director;

    /** 影片分类 */
    public String movie_category;

    /** 影片标题 */
    public String movie_title;

    /** 影片出演演员 */
    public String movie_actor;

    /** 影片详情描述 */
    public String movie_desc;

    /** 影片时长 */
    public int movie_duration;

    /** 影片类型 */
    public int movie_type;

    /** 影片上映状态枚举值 */
    public int movie_status_int;

    /** 影片索引 */
    public String movie_index;

    /**
     * 影片背景颜色
     * 注意：字段名拼写 backgroud（缺 r）与 JSON key 一致，改名会导致 Gson 取不到值
     */
    public String pic_backgroud_color;

    /** 预告图 URL */
    public String prevue_title_pic_str;

    /** 影片封面图 URL */
    public String movie_cover_image_url;

    /** 预告片 ID */
    public String trailler_id;

    /** 是否收藏 */
    public int is_user_favorite;

    /** 列表项类型 */
    public int item_type;

    /** 上次播放位置 */
    public int watchPosition;

    /** 播放历史记录时间戳 */
    public long watchHistory;

}
