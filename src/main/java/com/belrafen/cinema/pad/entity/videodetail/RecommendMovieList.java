/*
 * Recommendation response: content is a list of full MovieDetailEntity objects, one per movie.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 *
 * 类描述：电影详情页显示猜你喜欢的影片列表
 */
public class RecommendMovieList extends BaseEntity {

    public List<MovieDetailEntity> content;

}
