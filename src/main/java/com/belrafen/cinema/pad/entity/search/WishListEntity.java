package com.belrafen.cinema.pad.entity.search;

import java.io.Serializable;

/**
 * 发送求片网络请求实体
 */

public class WishListEntity implements Serializable {

    /**
     * user_id : 用户id
     * user_phone : 用户电话
     * movie_name : 影片名
     * platform : 平台Id
     * app_version : app版本
     * channel : app渠道
     */

    public int user_id;
    /**
     * Strings left unset stay null; the int fields user_id and platform default to 0.
     */
    public String user_phone;
    public String movie_name;
    public int platform;
    public String app_version;
    public String channel;

}
