/*
 * Response wrapping one MovieSeasonEntity for the play detail page.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 类描述：新版影片详情的播放详情页的接口返回实体类
 */
public class MovieSeasonResult extends BaseEntity {

    public MovieSeasonEntity content;
}
