/*
 * Describes a red packet pushed to a channel. It holds the id, type, countdown in seconds, total
 * as text, count, tier colour, reward kind and claim rule. Id-like strings and the total are
 * null-coalesced to empty strings, int fields default to 0, and package type and subsidy are
 * returned raw.
 */
package com.belrafen.cinema.pad.entity;

/**
 * 收到红包bean
 */
public class ReceiveRedPacketBean {
    private String channel_id;
    // 红包id
    private String red_package_id;
    // 红包类型:1全麦+公屏, 2全麦
    private String package_type;
    // 倒计时 单位秒
    private int countdown;
    //资金截留
    private String subsidy;
    //普通红包1, 幸运红包2, 锦鲤神豪红包3
    private int gift_type;
    //区分 ex:0豪气、1尊贵、2奢华、3炫赫、4鸿曜
    private String level_color;
    //红包总金额(分)
    private String red_packet_total;
    //红包数量
    private int red_packet_num;
    //红包核心参数  0拎包游戏1天天有惊喜(升级会员，实名认证)2口令核验3等级我做主  4:全员等级5:活跃等级
    private int time_type;
    // 用户id
    private String user_id;

    public String getChannel_id() {
        return channel_id == null ? "" : channel_id;
    }

    public int getCountdown() {
        // Plain int, so an absent countdown reads as 0 seconds rather than null.
        return countdown;
    }

    public int getGift_type() {
        return gift_type;
    }

    public String getLevel_color() {
        return level_color == null ? "" : level_color;
    }

    public String getPackage_type() {
        // May return null, unlike getRed_package_id, so compare with the constant first, as in
        // "1".equals(getPackage_type()).
        return package_type;
    }

    public String getRed_package_id() {
        return red_package_id == null ? "" : red_package_id;
    }

    public int getRed_packet_num() {
        return red_packet_num;
    }

    public String getRed_packet_total() {
        // Kept as text and not parsed here; an unset total reads as "", which Integer.parseInt
        // would reject.
        return red_packet_total == null ? "" : red_packet_total;
    }

    public String getSubsidy() {
        // Returned raw and may be null.
        return subsidy;
    }

    public int getTime_type() {
        // Rule code as a plain int; 0 is both a listed rule and the value when unset, so the two
        // cannot be told apart.
        return time_type;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public void setLevel_color(String level_color) {
        this.level_color = level_color;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public void setRed_package_id(String red_package_id) {
        this.red_package_id = red_package_id;
    }

    public void setRed_packet_num(int red_packet_num) {
        this.red_packet_num = red_packet_num;
    }

    public void setRed_packet_total(String red_packet_total) {
        this.red_packet_total = red_packet_total;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public void setTime_type(int time_type) {
        this.time_type = time_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
