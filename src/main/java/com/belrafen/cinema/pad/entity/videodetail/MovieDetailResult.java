/*
 * Detail response wrapping one MovieDetailEntity as content.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

// 新版影片详情页
public class MovieDetailResult extends BaseEntity {
    public MovieDetailEntity content;
}
