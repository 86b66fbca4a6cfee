/*
 * One flattened movie comment row, used for entries of either comment list; isListSplendidList
 * tells the two apart, and responseComments carries the nested replies shown under the comment.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class DetailCommentSplendidAndNormalEntity extends BaseEntity{
    /**
     * Starts at 1, while the other int fields, isListSplendidList included, start at 0.
     */
    public int status = 1;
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
     * An empty-string default keeps display code free of a null check unless something sets it to
     * null.
     */
    public String user_level_str = "";
    public int movieId;
    public String movieName;
    public String commentContent;
    public int auditType;
    public String auditDate;
    public int auditStatus;
    public int commentStatus;
    public String widgetId;
    public String widgetUrl;
    public String moviePosterUrl;
    public String contentIndex;
    public List<String> imagesUrl;
    public String responseCount;
    public String shareCount;
    public String praiseCount;
    public boolean praise;
    public boolean follow;
    public int selfStatus;
    public int informStatus;
    public int isListSplendidList = 0;//用于区分是列表【最新评论】，还是【精彩评论】的list 1 ：精彩评论 ； 0 ：最新评论

    /**
     * Never initialized here, so it is null until set; check before iterating.
     */
    public List<ResponseCommentsBean> responseComments;
}
