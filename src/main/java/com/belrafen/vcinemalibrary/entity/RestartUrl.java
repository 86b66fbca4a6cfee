package com.belrafen.vcinemalibrary.entity;

/**
 * MQTT content telling that the play address of a live channel changed.
 */
public class RestartUrl {

    private String channel_id;

    public String getChannel_id() {
        return channel_id;
    }
}
