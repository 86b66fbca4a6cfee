/*
 * Collects the fields for sending a red packet: channel, user, packet type, counts and timing,
 * each set through a setter and read through a getter. Unlike most top-level types in this
 * package, it does not extend BaseEntity.
 */
package com.belrafen.cinema.pad.entity.search;

public class SendPacketPostEntity {

    private String channel_id;
    private Integer red_packet_count;
    private String red_packet_type;
    private Integer red_receive_count;
    /**
     * Start time and time type are plain strings, and no format is checked here.
     */
    private String send_time_start;
    private String send_time_type;
    private String user_id;

    /**
     * String getters return "" for null, so a partly unset bean reads as empty text rather than
     * null.
     */
    public String getChannel_id() {
        return channel_id == null ? "" : channel_id;
    }

    /**
     * Integer counts are returned as stored, so an unset count is null and unboxing it throws
     * NullPointerException.
     */
    public Integer getRed_packet_count() {
        return red_packet_count;
    }

    public String getRed_packet_type() {
        return red_packet_type == null ? "" : red_packet_type;
    }

    public Integer getRed_receive_count() {
        return red_receive_count;
    }

    public String getSend_time_start() {
        return send_time_start == null ? "" : send_time_start;
    }

    public String getSend_time_type() {
        return send_time_type == null ? "" : send_time_type;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setRed_packet_count(Integer red_packet_count) {
        this.red_packet_count = red_packet_count;
    }

    public void setRed_packet_type(String red_packet_type) {
        this.red_packet_type = red_packet_type;
    }

    public void setRed_receive_count(Integer red_receive_count) {
        this.red_receive_count = red_receive_count;
    }

    public void setSend_time_start(String send_time_start) {
        this.send_time_start = send_time_start;
    }

    public void setSend_time_type(String send_time_type) {
        this.send_time_type = send_time_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
