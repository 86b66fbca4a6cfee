/*
 * Wraps one MQTTContent in the public content field of a BaseEntity.
 */
package com.belrafen.cinema.pad.entity.mqtt;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class MQTTResult extends BaseEntity {
    public MQTTContent content;
}
