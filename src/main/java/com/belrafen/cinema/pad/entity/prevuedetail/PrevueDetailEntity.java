package com.belrafen.cinema.pad.entity.prevuedetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * <pre>
 *     desc  : 直播预播排期
 * </pre>
 */
public class PrevueDetailEntity extends BaseEntity {
    /**
     * prevue_id :
     * movie_name :
     * movie_id : 123456
     * movie_desc : 简短描述
     * movie_title :
     * movie_index :
     * prevue_horizontal_pic :
     * movie_cover_image_url :
     * prevue_pic_str :
     * movie_reservation_desc :
     */

    public String prevue_id;
    public String movie_name;
    /**
     * movie_id is an int while prevue_id is a String; do not compare them directly.
     */
    public int movie_id;
    public String movie_desc;
    public String movie_title;
    public String movie_index;
    public String prevue_horizontal_pic;
    public String movie_cover_image_url;
    public String prevue_pic_str;
    public String movie_reservation_desc;
    // 新排期时间
    public String movie_reservation_date;
    /**
     * movie_reservation_status : 1
     * movie_type
     *          1:4k，2：极清 3：高清 4：流畅
     */

    public int movie_reservation_status;
    /**
     * movie_type codes run 1 to 4 as listed above.
     */
    public int movie_type;

    /**
     * 预约人数
     */
    public String movie_reservation_num;

    /**
     * item_type 页面按顺序排
     *  0:单独的一条数据
     *  -1:一组数据的头部 可以不设置
     *  -2:一组数据的尾部 用于分割线
     */
    public int item_type;

    public int movie_duration;
}
