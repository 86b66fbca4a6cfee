/*
 * Response wrapper whose content is the AddYoungModelPwdEntity carrying the status flag.
 */
package com.belrafen.cinema.pad.entity.youngmodel;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class AddYoungModelPwdResult extends BaseEntity {

    public AddYoungModelPwdEntity content;


}
