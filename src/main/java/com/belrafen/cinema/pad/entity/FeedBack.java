/*
 * Serializable feedback form with phone, remark, an int satisfaction score, user id and free text.
 */
package com.belrafen.cinema.pad.entity;

import java.io.Serializable;

/**
 * 意见反馈
 */
public class FeedBack implements Serializable {
    private static final long serialVersionUID = -8533038895400772202L;
    public String phone;
    public String remark;
    public int satisfaction;
    public int user_id;
    public String content;

}
