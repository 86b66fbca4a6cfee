/*
 * One row in a comment's reply list, pairing the replier's profile and display fields with the
 * reply text, images, audit state and praise or follow flags.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CommentDetailEntity extends BaseEntity{

    public String _id;
    public String userNameStr;
    public int userId;
    public String userPic;
    public String createDate;
    public String createDateStr;
    public String userGender;
    public String commentColorPrivilege;
    public String commentColorPrivilegeName;
    /**
     * Starts as an empty string rather than null, so it can be shown without a null check unless
     * something sets it to null.
     */
    public String user_level_str = "";
    public int isDataEmpty;
    public String commentId;
    public int commentUserId;
    public int auditType;
    public String auditDate;
    public int auditStatus;
    public String widgetId;
    public String widgetUrl;
    public List<String> imagesUrl;
    public String praiseCount;
    public boolean praise;
    public boolean follow;
    public int selfStatus;
    public int informStatus;
    public String responseContent;
    public int responseStatus;
    /**
     * Starts at 1, while every other int field here starts at 0.
     */
    public int status = 1;
}
