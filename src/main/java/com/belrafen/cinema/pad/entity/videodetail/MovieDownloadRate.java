/*
 * One selectable download quality: a display name and the resolution code that identifies it.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 类描述：新版影片详情页面的下载清晰度bean
 */
public class MovieDownloadRate extends BaseEntity {

    public String media_name; //清晰度

    public String media_resolution; //清晰度定义码
}
