/*
 * Holds the single boolean status carried by an AddYoungModelPwd response.
 */
package com.belrafen.cinema.pad.entity.youngmodel;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class AddYoungModelPwdEntity extends BaseEntity {

    public boolean status;

}
