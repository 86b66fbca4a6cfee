package com.belrafen.cinema.pad.listener;

/**
 * Ids and types are not uniform here: gotoPrevueDetailListener takes id as a String, and
 * bannerOnClickListener takes type as a String. Implementers must convert them before comparing.
 */
public interface OnCinemavideoListener {

    /**
     * 记住播放位置
     *
     * @param name
     * @param id
     * @param type
     * @param videoUrl
     */
    void gotoCinemaVideoListener(String name, int id, int type, String videoUrl);

    /**
     * 售票详情
     *
     * @param url
     * @param name
     * @param id
     */
    void gotoPrevueDetailListener(String url, String name, String id);


    /**
     * 响应正在首页播放的模块和首页广播的模块点击事件的接口，主要完成跳转到播放页面，并且跳到上次播放的位置
     * @param name 名字
     * @param id 影片的id
     * @param type 影片的类型，有可能是正片，也有可能是电视剧类型
     * @param videoUrl 视频地址
     */
    void historyAndCollectToCinemaListener(String name, int id, int type, String videoUrl);


    /**
     * 点击首页的轮播图
     *
     * @param url
     * @param name
     * @param id
     * @param type
     */
    void bannerOnClickListener(String url, String name, int id, String type);
}
