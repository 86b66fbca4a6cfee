/*
 * Comment list payload for one movie: a count and target id as strings, plus separate normal and
 * splendid lists.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class DetailCommentEntity extends BaseEntity{

    public String criticism_number_str;
    public String movie_or_trailer_or_prevue_id_str;
    public String type_str;
    public List<NormalListBean> normal_list;
    public List<SplendidListBean> splendid_list;
}
