/*
 * Holds an MQTT token and its start and end times as strings.
 */
package com.belrafen.cinema.pad.entity.mqtt;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class MQTTContent extends BaseEntity {
    public String token;
    public String start_time;
    public String end_time;
}
