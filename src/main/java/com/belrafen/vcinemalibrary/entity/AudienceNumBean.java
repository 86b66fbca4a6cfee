/*
 * Holds an audience count for one channel as strings, with getters that substitute defaults when a
 * field was never set.
 */
package com.belrafen.vcinemalibrary.entity;

public class AudienceNumBean {
    private String channel_id;

    private String audience_num;

    /**
     * Returns "0" rather than null when no count was set, so callers always get a non-null string.
     */
    public String getAudience_num() {
        if (audience_num == null)
            return "0";
        return audience_num;
    }

    public void setAudience_num(String audience_num) {
        this.audience_num = audience_num;
    }

    /**
     * A null channel id comes back as the empty string.
     */
    public String getChannel_id() {
        if (channel_id == null)
            return "";
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }
}
