/*
 * Reports a claim on a red packet. It holds the packet id, type, tier colour, claiming user's id
 * and name, owner nickname, a preformatted claimed/total text and two int counts. Most string
 * getters replace null with "", but owner nickname and package type are returned raw.
 */
package com.belrafen.cinema.pad.entity;

/**
 * 已经领取的红包bean
 */
public class RedPacketHaveReceivedBean {
    private String channel_id;
    //红包id
    private String red_package_id;
    // 红包类型: 1全麦+公屏, 2全麦
    private String package_type;

    //区分 ex:0豪气、1尊贵、2奢华、3炫赫、4鸿曜
    private String level_color;

    //用户id
    private String user_id;
    // 用户昵称
    private String user_name;
    // 红包拥有人名字
    private String owner_nick_name;
    // 领取人数/红包总数
    private String get_count;

    // 领取总数
    private int get_num;
    // 派发数量
    private int send_num;


    public String getChannel_id() {
        return this.channel_id == null ? "" : this.channel_id;
    }

    public String getGet_count() {
        // Returned as one preformatted string and never parsed in this class.
        return this.get_count == null ? "" : this.get_count;
    }

    public int getGet_num() {
        // Plain int, 0 when absent, so it can be compared with getSend_num without parsing.
        return get_num;
    }

    public String getLevel_color() {
        return this.level_color == null ? "" : this.level_color;
    }

    public String getOwner_nick_name() {
        // Can be null, unlike getUser_name, and string concatenation would then print "null", so
        // guard before display.
        return owner_nick_name;
    }

    public String getPackage_type() {
        // Also returned raw, so an unset type is null rather than "".
        return package_type;
    }

    public String getRed_package_id() {
        return this.red_package_id == null ? "" : this.red_package_id;
    }

    public int getSend_num() {
        // Counterpart of get_num; both stay 0 until their setters run.
        return send_num;
    }

    public String getUser_id() {
        return this.user_id == null ? "" : this.user_id;
    }

    public String getUser_name() {
        return this.user_name == null ? "" : this.user_name;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setGet_count(String get_count) {
        this.get_count = get_count;
    }

    public void setGet_num(int get_num) {
        this.get_num = get_num;
    }

    public void setLevel_color(String level_color) {
        this.level_color = level_color;
    }

    public void setOwner_nick_name(String owner_nick_name) {
        this.owner_nick_name = owner_nick_name;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public void setRed_package_id(String red_package_id) {
        this.red_package_id = red_package_id;
    }

    public void setSend_num(int send_num) {
        this.send_num = send_num;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
