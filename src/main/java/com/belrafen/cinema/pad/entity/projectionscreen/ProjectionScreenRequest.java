/*
 * Request wrapper carrying a single DeviceEntity as its content.
 */
package com.belrafen.cinema.pad.entity.projectionscreen;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class ProjectionScreenRequest extends BaseEntity{
    public DeviceEntity content;
}
