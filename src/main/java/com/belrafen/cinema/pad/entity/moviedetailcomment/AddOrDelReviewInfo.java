package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * One reply record returned after a reply is added or deleted: its text, the comment and users it
 * ties to, timestamps, audit and report states, and the comment color privilege.
 */
public class AddOrDelReviewInfo extends BaseEntity {

    public String response_content;
    public String comment_id;
    /**
     * comment_user_id is an int while user_id is a String, so comparing the two needs a
     * conversion.
     */
    public int comment_user_id;
    public String user_id;
    public int type;// 回复类型
    public String update_date;// 回复时间
    public int response_status;// 回复状态
    public String _id;// 回复id
    public String create_date;// 创建时间
    public String audit_date;// 审核时间
    public int audit_status;// 审核状态
    public int audit_type;// 审核类型
    public String comment_color_privilege;// 评论颜色
    public int privilege_status;// 权限状态
    public String movie_id;// 电影id
    public int inform_status;// 举报状态

}
