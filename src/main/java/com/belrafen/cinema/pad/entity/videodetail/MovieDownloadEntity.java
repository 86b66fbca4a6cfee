package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * One downloadable media file. media_type tells film, trailer and subtitle files apart, and
 * default_rate marks the default rate.
 */
public class MovieDownloadEntity extends BaseEntity {
  public String  media_name;

  public String  media_ckey ;

  public int default_rate;        // 该影片是不是默认视频码率，1 为默认，0 其他

  public int movie_id ;           // 影片id

    public String  media_cid;

    public String media_resolution;  //视频码率

    public String media_rate; //默认的下载清晰度

    public String media_url;

    public String media_title;

    public String cdn_key; //货源id

    public int media_type; //	媒资类型   1 表示 影片视频，2  表示预告片视频 ,3  ,内置字幕，4  外置字幕
}
