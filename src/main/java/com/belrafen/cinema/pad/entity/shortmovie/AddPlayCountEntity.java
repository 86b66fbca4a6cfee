/*
 * Result of adding a short video's play count, as one content string.
 */
package com.belrafen.cinema.pad.entity.shortmovie;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 增加短视频播放次数的结果
 */
public class AddPlayCountEntity extends BaseEntity {

    public String content;
}
