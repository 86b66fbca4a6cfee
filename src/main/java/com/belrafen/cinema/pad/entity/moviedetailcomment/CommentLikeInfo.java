/*
 * Record of one praise: which user praised which comment, whose comment it is, when, and the color
 * privilege state.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class CommentLikeInfo extends BaseEntity{

    public String movie_comment_user_id;
    public String praise_time;
    public String comment_color_privilege;
    public int privilege_status;
    public String movie_comment_id;
    public String praise_user_id;


}
