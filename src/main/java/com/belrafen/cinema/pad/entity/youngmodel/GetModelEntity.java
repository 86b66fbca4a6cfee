/*
 * Describes one entry of the models list: its type, picture and description, all strings.
 */
package com.belrafen.cinema.pad.entity.youngmodel;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class GetModelEntity extends BaseEntity {

    public String models_type;
    public String models_pic;
    public String models_desc;
}
