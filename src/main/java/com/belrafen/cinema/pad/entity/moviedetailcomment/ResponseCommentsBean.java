/*
 * Carries one reply as public fields; NormalListBean and SplendidListBean hold lists of it in
 * responseComments. It has both userId and commentUserId. status starts at 1 and user_level_str at
 * an empty string for any bean built with new.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class ResponseCommentsBean extends BaseEntity {

    public String commentId;
    public String _id;
    public String auditDate;
    public int auditStatus;
    public int auditType;
    public String createDate;
    public int commentUserId;
    public String createDateStr;
    public boolean follow;
    public boolean praise;
    public String praiseCount;
    public String responseContent;
    public int responseStatus;
    public String reviewIndexStr;
    public String userGender;
    public int userId;
    public String userNameStr;
    public int status = 1;
    public String user_level_str = "";

    public String userPic;
    public int informStatus;
    public int selfStatus;
}
