/*
 * Response wrapper; the token itself sits one level down, in content.token.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 类描述：观看影片获取播放 token 接口返回的实体类
 */
public class MoviePlayTokenResult extends BaseEntity {

    public MoviePlayTokenEntity content;    //该接口返回的播放token

}
