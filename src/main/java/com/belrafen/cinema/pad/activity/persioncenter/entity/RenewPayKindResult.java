/*
 * Wraps one RenewPayKindEntity in its content field, which is null until set.
 */
package com.belrafen.cinema.pad.activity.persioncenter.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class RenewPayKindResult extends BaseEntity {

    public RenewPayKindEntity content;
}
