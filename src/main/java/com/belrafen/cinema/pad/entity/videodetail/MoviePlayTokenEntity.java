/*
 * Holds only the play token string returned for watching a movie.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 类描述：观看影片获取播放 token 接口返回的实体类
 */
public class MoviePlayTokenEntity extends BaseEntity {

    public String token;    //该接口返回的播放token

}
