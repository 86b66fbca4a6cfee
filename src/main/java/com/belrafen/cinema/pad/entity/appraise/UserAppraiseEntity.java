/*
 * Response wrapper carrying one UserAppraise record under its content field.
 */
package com.belrafen.cinema.pad.entity.appraise;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class UserAppraiseEntity extends BaseEntity {
    public UserAppraise content;
}
