/*
 * Response wrapper whose content is a list of DeviceEntity records.
 */
package com.belrafen.cinema.pad.entity.projectionscreen;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class DevicesResult  extends BaseEntity {
    public List<DeviceEntity>  content;
}
