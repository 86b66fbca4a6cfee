/*
 * Holds the single boolean teen_mode_status field of a status response.
 */
package com.belrafen.cinema.pad.entity.youngmodel;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class GetYoungModelStatusEntity extends BaseEntity {

    public boolean teen_mode_status;
}
