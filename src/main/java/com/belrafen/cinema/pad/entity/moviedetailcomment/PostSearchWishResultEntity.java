/*
 * Result of submitting a movie wish, as one content string.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 提交想看（未搜到的影片）的结果
 */
public class PostSearchWishResultEntity extends BaseEntity {

    public String content;
}
