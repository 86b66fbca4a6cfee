/*
 * Serializable record for a splash image: its ids, local path and file name, state, checksums,
 * channel and image URL.
 */
package com.belrafen.cinema.pad.activity.splash.entity;

import java.io.Serializable;

public class SplashInfo implements Serializable {

    public int _id;
    public int id;
    public String img_path;
    public String fileName;
    public int state;
    public String md5;
    public String channel; // 渠道
    public String splash_image_mds;  // 图片Md5
    public String splash_image_url; // 图片的URL
}
