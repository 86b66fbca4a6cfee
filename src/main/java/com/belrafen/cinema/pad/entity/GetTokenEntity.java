package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 用户token地址页面
 */

public class GetTokenEntity extends BaseEntity {


    /** session唯一Id */
    public String user_session_id_str;


    /** 用户 id */
    public int user_id;


    /** 用户登录的天数 */
    public String login_day_str;


    /** 用户经历的天数 */
    public String pass_day_str;


    /** 最像用户的人描述; 国语动作片爱好者 */
    public String like_catg_desc_str;


    /** 累计观看电影数量:xxx 部 */
    public String watch_movie_total_desc_str;


    /** 累计收藏电影:xxx 部 */
    public String collection_movie_total_desc_str;


    /** 新用户问候语 */
    public String new_user_desc_str;


    /** 0:非新用户 1:当前（注册当月）的新用户 */
    public int new_user_status;


    /** 带动画的等级升级进度条 */
    public double user_level_progress_str;


    /** 当前会员等级 */
    public int user_now_level;


    /** 当前为全局的碎片数量 */
    public int user_seed_int;


    /**     1.0:开启全球特惠2.0:关闭全球特惠3.0:开启国庆活动70元套餐*/
    public int device_switch_int;

    /** 是否说开启猜你喜欢功能; 返回 1开启, 0关闭 */
    public int userMaybeLikeStatus;

    public String renew_plan_fir_str;


    /** 用户头像IP地址 */
    public String user_photo;


}
