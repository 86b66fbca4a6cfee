package com.belrafen.cinema.pad.entity.shortmovie;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 评论分享的返回结果
 */

public class CommentShareResult extends BaseEntity {
    /**
     * content:返回的内容
     */
    public String content;
}
