/*
 * Feedback response whose content holds only the URL of the feedback list.
 */
package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 意见反馈返回值
 */
public class FeedBackResult extends BaseEntity {


    public FeedBackEntity content;


    public class FeedBackEntity extends BaseEntity {


        /** 调取反馈问题列表信息地址 */
        public String feedback_url;


    }
}
