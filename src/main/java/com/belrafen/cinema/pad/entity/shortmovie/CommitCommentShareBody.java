/*
 * Serializable body with public fields: an int user id, an int type and a String comment id.
 */
package com.belrafen.cinema.pad.entity.shortmovie;

import java.io.Serializable;

/**
 * 上传分享的实体类
 */

public class CommitCommentShareBody implements Serializable {
    /**
     * user_id   type
     */
    public int user_id;
    public int type;
    public String  comment_id;
}
