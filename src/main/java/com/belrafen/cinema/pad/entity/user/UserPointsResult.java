/*
 * Response whose content is just the user's point count as an int.
 */
package com.belrafen.cinema.pad.entity.user;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 类描述：用户种子积分返回的实体
 */
public class UserPointsResult extends BaseEntity{

    public int content; //用户的积分数
}
