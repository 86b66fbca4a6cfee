package com.belrafen.cinema.pad.activity.persioncenter.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 个人信息
 */

public class PersonalInformationEntity extends BaseEntity {

    /**
     * 用户的id
     */
    public int user_id;

    /**
     * 用户名称
     */
    public String nickName;

    /**
     * 性别
     */
    public int user_gender;
}
