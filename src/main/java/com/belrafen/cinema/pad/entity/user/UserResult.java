/*
 * Login response wrapping a single UserInfo as its content.
 */
package com.belrafen.cinema.pad.entity.user;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 类描述： 用户登录的实体类
 */
public class UserResult extends BaseEntity {


    public UserInfo content;    //返回的用户信息

}
