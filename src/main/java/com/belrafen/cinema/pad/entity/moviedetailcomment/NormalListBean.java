/*
 * Carries one movie comment as public fields, with its replies in responseComments as
 * ResponseCommentsBean items; it has the same fields as SplendidListBean. Counters such as
 * praiseCount, responseCount and shareCount are strings, not numbers.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class NormalListBean extends BaseEntity {

    public String _id;
    public String auditDate;
    public int auditStatus;
    public int auditType;
    public String commentContent;
    public int commentStatus;
    public String contentIndex;
    public String createDate;
    public String createDateStr;
    public boolean follow;
    public boolean praise;
    public String praiseCount;
    public String responseCount;
    /**
     * 0 正常 2 隐藏 1删除
     */
    public int selfStatus;
    public String shareCount;
    /**
     * male 男 female 女
     */
    public String userGender;
    public int userId;
    public String userNameStr;
    public String userPic;
    /**
     * status starts at 1 and user_level_str at an empty string, so a bean built with new holds
     * these values until they are overwritten.
     */
    public int status = 1;
    public String user_level_str = "";

    public String commentColorPrivilege;
    public String commentColorPrivilegeName;
    public int informStatus;
    public int movieId;
    public String widgetId;
    public String widgetUrl;
    public List<String> imagesUrl;
    public List<ResponseCommentsBean> responseComments;

}
