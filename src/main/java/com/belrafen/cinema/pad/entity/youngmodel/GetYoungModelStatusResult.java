/*
 * Response wrapper whose content is the GetYoungModelStatusEntity with the teen-mode status.
 */
package com.belrafen.cinema.pad.entity.youngmodel;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class GetYoungModelStatusResult extends BaseEntity {

    public GetYoungModelStatusEntity content;
}
