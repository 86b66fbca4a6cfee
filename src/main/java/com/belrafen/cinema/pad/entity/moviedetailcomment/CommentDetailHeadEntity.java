/*
 * Header record for a comment detail view: the comment author's profile, the movie the comment
 * belongs to, the comment text and images, and its reply, share and praise counts.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CommentDetailHeadEntity extends BaseEntity{

    public String _id;
    public String userNameStr;
    public int userId;
    public String userPic;
    public String createDate;
    public String createDateStr;
    public String userGender;
    public String commentColorPrivilege;
    public String commentColorPrivilegeName;
    public String user_level_str = "";
    public int movieId;
    public String movieNameStr;
    public String moviePicStr;
    public int movieType;
    public String movieDirector;
    public String movieActorStr;
    public String commentContent;
    public int commentTop;
    public int auditType;
    public String auditDate;
    public int auditStatus;
    public int commentStatus;
    public String widgetId;
    public String widgetUrl;
    public List<String> imagesUrl;
    /**
     * These counts are Strings, so they must be parsed before any arithmetic or numeric
     * comparison.
     */
    public String responseCount;
    public String shareCount;
    public String praiseCount;
    /**
     * Both is_praise and praise exist, as do is_follow and follow; they are separate fields and
     * nothing here keeps each pair in step.
     */
    public boolean is_praise;
    public boolean praise;
    public boolean is_follow;
    public boolean follow;
    public int selfStatus;
    public int informStatus;
    /**
     * Defaults to 1, matching the other comment row types.
     */
    public int status = 1;
}
