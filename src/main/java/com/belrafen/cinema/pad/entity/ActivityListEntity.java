package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 活动列表解析bean
 */
public class ActivityListEntity extends BaseEntity {

    /**  活动类型 1:h5活动;2:跳转火绒等,不需要参数 */
    public String activity_type_str;

    /** 活动ID */
    public String activity_id_str;

    /** 是否是默认跳转的界面      0不是，1是*/
    public int default_activity_int;

    /** 跳转h5活动 */
    public String activity_url_str;

    /** 大图 */
    public String activity_pic_url_str;

    /** 专区图 */
    public String circle_img ;

    /** 竖版图 */
    public String vertical_img;

    /**
     * 0未开始,1进行中,2已结束
     */
    public int activity_status_int;


    /**
     * 活动开始时间
     */
    public long start_time_long;

    /**
     * 活动结束时间
     */
    public long end_time_long;

    /**
     * 分享文字
     */
    public String share_desc_str;

    /**
     * 描述信息,点击按钮以后的文字
     */
    public String activity_desc_str;

}
