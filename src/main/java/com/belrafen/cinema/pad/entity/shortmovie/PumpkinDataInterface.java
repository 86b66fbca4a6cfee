/*
 * Contract for an item the player can handle: identity, name, duration, its PumpkinDataSource and
 * type checks. BasePumpkinData supplies the source and the type checks, and subclasses supply the
 * rest.
 */
package com.belrafen.cinema.pad.entity.shortmovie;

public interface PumpkinDataInterface {

    int getMovieId();

    /**
     * 获取影片总长度 (注意，这里只能是长视频的长度)
     */
    long getMovieDuration();

    /**
     * 获取电影名称
     */
    String getMovieName();

    /**
     * 获取音视频资源地址
     *
     * @return 音视频资源地址
     */
    PumpkinDataSource getPumpkinDataSource();

    /**
     * 获取是否为剧集
     */
    boolean isSeries();

    /**
     * 判断是否为小视频
     */
    boolean isSmallVideoData();

    /**
     * 判断是否为小视频切这个小视频里面带片的
     */
    boolean isSmallVideoDataAndHasMovie();

    /**
     * 0电影，1预告添，2vip个人中心 3小视频
     */
    public int getMovieType();
}
