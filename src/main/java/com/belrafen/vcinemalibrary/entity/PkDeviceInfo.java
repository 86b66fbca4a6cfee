/*
 * Adds to BaseEntity a content payload holding cid and device_id strings.
 */
package com.belrafen.vcinemalibrary.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class PkDeviceInfo extends BaseEntity {

    public DeviceContent content;

    public static class DeviceContent {
        public String cid;
        public String device_id;

    }
}
