/*
 * Download addresses for one movie, one entry per quality with url and size.
 */
package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class MovieDownloadUrlEntity extends BaseEntity {

    public String movie_id;
    public List<MovieDownloadUrlList> movie_download_url;

    /**
     * Inner, non-static class; creating one directly needs an enclosing instance.
     */
    public  class  MovieDownloadUrlList extends  BaseEntity{
      public  int movie_id;

      public  String media_name;

      public  String media_resolution;

      public  String media_url;

      public  String media_size;

    }


}
