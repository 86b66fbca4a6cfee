package com.belrafen.cinema.pad.entity.persioncenter;

import java.io.Serializable;

/**
 * PCDN 地址失效后换取新播放地址的请求 body
 */
public class PlayUrlBody implements Serializable {
    //失效的播放地址
    public String play_url;
}
