/*
 * Response wrapping the download address set as its single content object.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 类描述：影片下载地址返回的实体类
 */
public class MovieDownloadUrlResult extends BaseEntity {

    public MovieDownloadUrlEntity content;

}
