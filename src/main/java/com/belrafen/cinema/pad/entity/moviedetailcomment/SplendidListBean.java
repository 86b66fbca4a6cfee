/*
 * Carries one comment with the same public fields and defaults as NormalListBean, including its
 * replies as ResponseCommentsBean items in responseComments.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class SplendidListBean extends BaseEntity {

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
    public int selfStatus;// 0 表示可以显示正常 2，隐藏，1删除
    public String shareCount;
    public String userGender;
    public int userId;
    public String userNameStr;
    public String userPic;
    /**
     * status defaults to 1 and user_level_str to an empty string for any bean built with new;
     * praiseCount, responseCount and shareCount are strings.
     */
    public int status = 1;

    public String user_level_str = "";

    public String commentColorPrivilege;
    public String commentColorPrivilegeName;
    public int informStatus;// 0没有被投诉 1被投诉中 2有被投诉
    public int movieId;
    public String widgetId;
    public String widgetUrl;
    public List<String> imagesUrl;
    public List<ResponseCommentsBean> responseComments;

}
