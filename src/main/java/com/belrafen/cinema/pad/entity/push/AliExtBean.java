/*
 * Holds the extra fields of a push message: Gson maps the short JSON keys t, v, r and
 * _ALIYUN_NOTIFICATION_ID_ onto the private fields through @SerializedName.
 */
package com.belrafen.cinema.pad.entity.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 阿里推送
 */
public class AliExtBean implements Serializable{

    /**
     * t : l
     * _ALIYUN_NOTIFICATION_ID_ : 15451535
     * r : 30024
     */

    @SerializedName("t")
    private String type;

    /**
     * Key v is not in the sample above.
     */
    @SerializedName("v")
    private String v_url_or_id;

    @SerializedName("_ALIYUN_NOTIFICATION_ID_")
    private String aliyun_notification_id;

    @SerializedName("r")
    private String run;

    /**
     * Accessor names follow the JSON keys rather than the field names, so getR returns run, getT
     * returns type and getV returns v_url_or_id.
     */
    public String getR() {
        return run;
    }

    public String getT() {
        return type;
    }

    public String getV() {
        return v_url_or_id;
    }

    public String get_ALIYUN_NOTIFICATION_ID_() {
        return aliyun_notification_id;
    }

    public void setR(String run) {
        this.run = run;
    }

    public void setT(String type) {
        this.type = type;
    }

    public void setV(String v_url_or_id) {
        this.v_url_or_id = v_url_or_id;
    }

    public void set_ALIYUN_NOTIFICATION_ID_(String aliyun_notification_id) {
        this.aliyun_notification_id = aliyun_notification_id;
    }

}
