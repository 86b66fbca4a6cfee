package com.belrafen.cinema.pad.entity.moviedetailcomment;

import java.io.Serializable;
import java.util.List;

/**
 * 添加/删除 评论的body
 */
public class GetAddOrDelCommentBody implements Serializable{
    /**
     * _id: 评论_id
     * movie_id: 电影_id
     * user_id: 用户_id
     * comment_content: 评论内容
     * type: 评论类型
     * comment_color_privilege: 评论颜色权限
     * images_url: 评论图片
     * audit_type: 审核类型
     */
    public String movie_id;
    public String user_id;
    public String comment_content;
    public int type;
    public String comment_color_privilege;
    public String _id;
    /**
     * images_url stays null unless filled, and type and audit_type go out as 0 if never set.
     */
    public List<String> images_url;
    public int audit_type;
}
