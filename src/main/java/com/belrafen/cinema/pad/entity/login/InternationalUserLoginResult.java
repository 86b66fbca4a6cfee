/*
 * Wraps one InternationalUserLoginEntity as content on top of BaseEntity.
 */
package com.belrafen.cinema.pad.entity.login;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class InternationalUserLoginResult extends BaseEntity {
    public InternationalUserLoginEntity content;
}
