/*
 * Logged-in user's profile and membership state, Serializable so it can be stored or passed as a
 * whole; several fields take JSON keys that differ from their names.
 */
package com.belrafen.cinema.pad.entity.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:用户信息
 */
public class UserInfo implements Serializable {
    /**
     * Fixed so stored serialized copies keep deserializing; changing it makes existing copies fail
     * to load.
     */
    private static final long serialVersionUID = 7981827680135425801L;

    public String random_code;            //保存的用户随机码  用于状态查询
    /**
     * Boxed Integer, so it may be null; unboxing it then throws.
     */
    public Integer _id;                   // 数据库主键id
    public int user_id;                   // 用户唯一標示符
    /**
     * Keys are swapped here: JSON user_phone fills this plain field, and user_phone_screat fills
     * the Java field user_phone below; this field starts as an empty string, not null.
     */
    @SerializedName("user_phone")
    public String user_phone_noscreat = "";     // 用户电话号码  未进行aes加密
    @SerializedName("user_phone_screat")
    public String user_phone;             // 用户加密之后的电话号码  已进行aes加密
    public int user_vip_state;            // 会员状态
    public int user_deluxe_state;         // 豪华包状态
    /**
     * JSON old_vip_status fills user_old_vip_state, and JSON user_old_vip_state fills
     * user_old_vip_state_new, so match these by key, not by name.
     */
    @SerializedName("old_vip_status")
    public int user_old_vip_state;        // 保存老会员
    @SerializedName("user_old_vip_state")
    public int user_old_vip_state_new;
    public int user_is_first_start;       // 是否是第一次启动
    public String playback_speed_end_date;// 保存的倍速到期时间
    public boolean playback_speed_status; // 保存的倍速状态
    public String user_nickname;          // 登录后用户的昵称
    public String user_gender;            // 用户的性别
    public String user_date_of_birth;     // 用户出生日期
    public String user_vip_start_date;    // 用户会员开始时间
    public String user_vip_end_date;      // 用户会员到期时间
    public String user_deluxe_end_date;   // 用户豪华包结束日期
    public String user_deluxe_end_date_desc;    // 用户豪华包结束时间描述
    public String user_photo;             // 用户的头像 URL
    public String user_session_id_str;    // 用户登录后返回的 session id
    public int user_give_vip;             // 是否赠送会员
    public int user_type_int;             // 用户的类型
    public String integral_url;           //会员等级图标访问的路径
    public String user_level_str;         //会员等级
    public String widgetUrl;
    public int user_now_level;            //会员当前等级
    /**
     *  是否同意免密登录
     */
    public int is_agree_login_status;
    /**
     * 是否是定制国际版用户
     */
    public String international_user_type;
    /**
     * 定制国际版用户到期时间
     */
    public String international_user_end_date;

    /**
     * 定制国际版用户开始时间
     */
    public String international_user_start_date;
}
